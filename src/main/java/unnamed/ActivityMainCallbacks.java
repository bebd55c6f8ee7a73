/*
 * Handles two events for the main screen, both acting on the one ActivityMain held in activity:
 * the result of a launched activity, and the closing of its search view. On an OK result the
 * caller-ID library is set up and ServiceSinkhole is started with the reason "prepared". On any
 * other result the stored service switch is cleared and all widgets are refreshed. Closing the
 * search drops the "Search" extra and the list filter, then hides the keyboard.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SearchView;

import com.calldorado.Calldorado;
import com.q4u.internetblocker.ActivityMain;
import com.q4u.internetblocker.AdapterRule;
import com.q4u.internetblocker.AppPreference;
import com.q4u.internetblocker.ServiceSinkhole;
import com.q4u.internetblocker.WidgetMain;

import java.util.Objects;

public final class ActivityMainCallbacks implements SearchView.OnCloseListener, ActivityResultCallback<ActivityResult> {
    public final ActivityMain activity;

    public ActivityMainCallbacks(ActivityMain activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        ActivityMain activityMain = this.activity;

        Objects.requireNonNull(activityMain);
        // The VPN consent was given: caller ID and the blocker start.
        // A refused consent turns the switch back off.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Calldorado.f(activityMain);
            ServiceSinkhole.start("prepared", activityMain);
        } else {
            // Any code other than RESULT_OK, cancellation included, lands here, and the widgets
            // are refreshed only after the switch is stored as false.
            new AppPreference(activityMain).editor.putBoolean("set_service_switch", false).apply();
            WidgetMain.refreshAllWidgets(activityMain);
        }
    }

    @Override // androidx.appcompat.widget.SearchView.OnCloseListener
    public final boolean onClose() {
        ActivityMain activityMain = this.activity;

        Objects.requireNonNull(activityMain);
        System.out.println("ActivityMain.onClose");
        activityMain.getIntent().removeExtra("Search");
        AdapterRule adapterRule = activityMain.adapter;
        if (adapterRule != null) {
            // A null constraint is handed to the adapter's filter, and nothing is filtered when no
            // adapter has been set yet.
            adapterRule.getFilter().filter(null);
        }
        activityMain.hideKeyboard(activityMain);
        // Returning false leaves SearchView to its default close behaviour of clearing and
        // collapsing the field.
        return false;
    }
}
