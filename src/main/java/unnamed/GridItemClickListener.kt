/*
 * Handles a tap on a plan card in the grid billing list. A user who is neither premium nor
 * subscribed and taps a plan that isn't active gets that plan selected: the click is forwarded
 * with the position as a string, the card is highlighted, and the adapter stores the type and
 * redraws. Every other case shows the already-premium toast.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import engine.app.adapter.BillingListAdapterGrid
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

class GridItemClickListener(
    private val adapter: BillingListAdapterGrid,
    private val product: Billing,
    private val productPosition: Int,
    private val holder: BillingListAdapterGrid.CustomViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {

        if (!Slave.isPremium && !Slave.isSubscribed) {
            if (!adapter.isPlanActive(product.billing_type)) {
                adapter.recyclerViewClickListener.onItemClick(view, productPosition.toString())
                holder.parentLayout.setBackgroundResource(R.drawable.bg_plan_selected)
                adapter.setPriceTextColors(
                    ContextCompat.getColor(adapter.context, R.color.plan_price_selected),
                    ContextCompat.getColor(adapter.context, R.color.plan_price_selected),
                    holder
                )
                adapter.selectedType = product.billing_type
                adapter.notifyDataSetChanged()
                // Returning here keeps the toast below for blocked taps only.
                return
            }
        }

        Toast.makeText(
            adapter.context,
            "You are already a premium member",
            Toast.LENGTH_SHORT
        ).show()
    }
}
