/*
 * Click listener whose behaviour is chosen by clickAction. Values 0 and 2 call onCancelled on a
 * TwoButtonDialog's callback, and 1 and 3 call onConfirmed. Any other value treats target as a
 * Context and opens a fixed web page in a browser.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

class ClickActionListener(private val target: Any, private val clickAction: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        if (clickAction == 0) {
            val dialog = target as TwoButtonDialog
            dialog.callback.onCancelled(dialog)
        } else if (clickAction == 1) {
            val dialog = target as TwoButtonDialog
            dialog.callback.onConfirmed(dialog)
        } else if (clickAction == 2) {
            val dialog = target as TwoButtonDialog
            dialog.callback.onCancelled(dialog)
        } else if (clickAction == 3) {
            val dialog = target as TwoButtonDialog
            dialog.callback.onConfirmed(dialog)
        } else {
            val context = target as Context
            try {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://www.applovin.com"))
                // NEW_TASK lets a non-activity Context start the browser. A failed start, such as
                // no app able to open the link, is only printed.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(browserIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
