/*
 * Handles a tap on a row in the vertical billing list. It either shows the already-premium toast
 * and stops, or logs a click event, stores position as selectedPosition, forwards the click and
 * redraws the list.
 */
package unnamed

import android.view.View
import android.widget.Toast
import engine.app.adapter.BillingListAdapterNew
import engine.app.analytics.logEvent
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

class ListItemClickListener(
    private val product: Billing,
    private val adapter: BillingListAdapterNew,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A subscriber may still pick the "pro" plan; everything else is blocked for premium users
        if (Slave.isPremium || !Slave.isSubscribed || !product.billing_type.equals("pro")) {
            // Example: a subscriber who isn't premium and taps any plan other than pro is stopped
            // here. A free user passes on to the isPlanActive check instead.
            if (Slave.isPremium || Slave.isSubscribed) {
                Toast.makeText(
                    adapter.context,
                    "You are already a premium member",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (adapter.isPlanActive(product.billing_type)) {
                Toast.makeText(
                    adapter.context,
                    "You are already a premium member",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        logEvent(adapter.context, "AN_BILLING_PAGE_ITEM_CLICK")
        adapter.selectedPosition = position
        adapter.recyclerViewClickListener.onItemClick(view, position.toString())
        adapter.notifyDataSetChanged()
    }
}
