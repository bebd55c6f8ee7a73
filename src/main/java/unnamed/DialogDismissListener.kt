package unnamed

import android.app.Activity
import android.content.DialogInterface
import engine.app.exitapp.ExitAdsType2Activity

/**
 * Type 0 expects activity to be the mediation debugger screen, and any other type expects
 * ExitAdsType2Activity. A mismatch throws ClassCastException on dismiss.
 */
class DialogDismissListener(
    private val activity: Activity,
    private val dialogDismissListenerType: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (dialogDismissListenerType == 0) {
            com.applovin.impl.mediation.debugger.ui.a.a.c(
                activity as com.applovin.impl.mediation.debugger.ui.a.a,
                dialog
            )
        } else {
            (activity as ExitAdsType2Activity).finish()
        }
    }
}
