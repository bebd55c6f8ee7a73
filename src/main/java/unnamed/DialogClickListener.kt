/*
 * Click listener for billing-screen dialogs, with its action set by dialogClickType. Type 1
 * dismisses the dialog, clears the activity's stored preferences and cached data, then relaunches
 * the app from its launcher activity in a fresh task. Every other type cancels the dialog and
 * finishes the activity. The grid-activity constructor always uses type 2.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import engine.app.inapp.BillingListActivityGrid
import engine.app.inapp.BillingListActivityNew

class DialogClickListener private constructor(
    private val dialogClickType: Int
) : View.OnClickListener {

    private lateinit var dialog: Dialog
    private lateinit var activity: Activity

    /**
     * Type 1 needs activity as a BillingListActivityNew. Type 0 and any other value just cancel the
     * dialog and finish the activity.
     */
    constructor(dialog: Dialog, activity: BillingListActivityNew, dialogClickType: Int) : this(dialogClickType) {
        this.dialog = dialog
        this.activity = activity
    }
    constructor(activity: BillingListActivityGrid, dialog: Dialog) : this(2) {
        this.activity = activity
        this.dialog = dialog
    }

    override fun onClick(view: View?) {
        if (dialogClickType == 0) {

            dialog.cancel()
            activity.finish()
        } else if (dialogClickType == 1) {

            val billingActivity = activity as BillingListActivityNew

            dialog.dismiss()

            billingActivity.preferences!!.clearPreferences()
            billingActivity.preferences!!.clearCachedData()

            // Restart the app from its launcher activity
            val launchIntent = billingActivity.baseContext.packageManager
                .getLaunchIntentForPackage(billingActivity.baseContext.packageName)
            if (launchIntent != null) {
                // CLEAR_TASK together with NEW_TASK empties the current task, so the billing
                // screen is gone once the launcher activity starts. With no launch intent the data
                // is still cleared, but nothing restarts.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                billingActivity.startActivity(launchIntent)
            }
        } else {

            dialog.cancel()
            activity.finish()
        }
    }
}
