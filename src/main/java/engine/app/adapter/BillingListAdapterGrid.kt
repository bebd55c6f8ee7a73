/*
 * Binds a list of Billing plans into grid cells, each showing a price, an offer title, a
 * slash-prefixed subtitle, a description and an optional offer image. The row whose billing_type
 * equals selectedType is highlighted unless that plan is already active. Active-plan state is read
 * from Slave flags during binding, both in a when on billing_type and through isPlanActive. Taps
 * go to a GridItemClickListener created on each bind, and the highlighted row is also reported to
 * the RecyclerViewClickListener through onItemLongClick. A change to selectedType shows only after
 * the affected rows are rebound.
 */
package engine.app.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import engine.app.listener.RecyclerViewClickListener
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

import java.util.ArrayList

import unnamed.GridItemClickListener

class BillingListAdapterGrid(var context: Context, var billingList: ArrayList<Billing>, var recyclerViewClickListener: RecyclerViewClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Billing type to highlight, compared with each row's billing_type in onBindViewHolder; by
     * default the "yearly" row is highlighted.
     */
    var selectedType:String = "yearly"

    override fun getItemCount(): Int {
        return billingList.size
    }

    // Whether the plan of the given billing type is already active
    fun isPlanActive(type: String): Boolean {
        // Maps a billing_type string to its Slave flag, and "free" is checked through
        // Slave.isFreePlanActive(context); any other string, including a differently cased one,
        // falls through to false.
        when (type) {
            "monthly" -> return Slave.IS_MONTHLY
            "free" -> return Slave.isFreePlanActive(context)
            "pro" -> return Slave.IS_PRO
            "weekly" -> return Slave.IS_WEEKLY
            "quarterly" -> return Slave.IS_QUARTERLY
            "halfYear" -> return Slave.IS_HALF_YEARLY
            "yearly" -> return Slave.IS_YEARLY
        }
        return false
    }

    /**
     * The first color goes to the title, subtitle and sub-price views, and the second goes only to
     * the price view; every call in this class passes white for both.
     */
    fun setPriceTextColors(titleTextColor: Int, priceTextColor: Int, holder: BillingListAdapterGrid.CustomViewHolder) {
        holder.titleView.setTextColor(titleTextColor)
        holder.subtitleView.setTextColor(titleTextColor)
        holder.subPriceView.setTextColor(titleTextColor)
        holder.priceView.setTextColor(priceTextColor)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        val customViewHolder = holder as CustomViewHolder

        val billing = billingList[position]

        // Html.fromHtml turns markup or entities in the price into styled text, and toString keeps
        // only its plain characters.
        customViewHolder.priceView.text = Html.fromHtml(billing.product_price).toString()

        customViewHolder.titleView.text = billingList[position].product_offer_text

        // Char plus String gives a String, so a sub text of "month" is shown as "/month".
        customViewHolder.subtitleView.text = '/' + billingList[position].product_offer_sub_text

        customViewHolder.subPriceView.text = billingList[position].details_description

        // The offer image keeps its space when hidden (INVISIBLE rather than GONE), and Picasso
        // loads only when the source is neither null nor empty.
        if (billingList[position].product_offer_status) {
            customViewHolder.offerImage.visibility = View.VISIBLE
            if (billingList[position].product_offer_src != null && billingList[position].product_offer_src != "") {
                Picasso.get().load(billingList[position].product_offer_src).into(customViewHolder.offerImage)
            }
        } else {
            customViewHolder.offerImage.visibility = View.INVISIBLE
        }



        // A new listener is attached on every bind, capturing this row's billing, position and
        // holder.
        customViewHolder.parentLayout.setOnClickListener(GridItemClickListener(this, billing, position, customViewHolder))



        // For an active paid plan, shows the active button and hides the offer image, overriding
        // the visibility set above; "free" only hides the button when the free plan is not active.
        when (billingList[position].billing_type) {
            "free" -> {
                if (!Slave.isFreePlanActive(context)) {
                    customViewHolder.activeButton.visibility = View.GONE
                }

            }
            "pro" -> {
                if (Slave.IS_PRO) {
                    customViewHolder.activeButton.visibility = View.VISIBLE
                    customViewHolder.offerImage.visibility = View.INVISIBLE
                }

            }
            "monthly" -> {
                if (Slave.IS_MONTHLY) {
                    customViewHolder.activeButton.visibility = View.VISIBLE
                    customViewHolder.offerImage.visibility = View.INVISIBLE
                }
            }
            "quarterly" -> {
                if (Slave.IS_QUARTERLY) {
                    customViewHolder.activeButton.visibility = View.VISIBLE
                    customViewHolder.offerImage.visibility = View.INVISIBLE
                }
            }
            "halfYear" -> {
                if (Slave.IS_HALF_YEARLY) {
                    customViewHolder.activeButton.visibility = View.VISIBLE
                    customViewHolder.offerImage.visibility = View.INVISIBLE
                }
            }
            "yearly" -> {
                if (Slave.IS_YEARLY) {
                    customViewHolder.activeButton.visibility = View.VISIBLE
                    customViewHolder.offerImage.visibility = View.INVISIBLE
                }
            }
            "weekly" -> {
                if (Slave.IS_WEEKLY) {
                    customViewHolder.activeButton.visibility = View.VISIBLE
                    customViewHolder.offerImage.visibility = View.INVISIBLE
                }
            }
            else -> {
                // The background and colors set here are overwritten by the selection block below,
                // which always sets both.
                customViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_item_billing)
                setPriceTextColors(ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), customViewHolder)
            }
        }


        // Highlight the selected plan unless it is already active
        if (selectedType == billingList[position].billing_type && !isPlanActive(billingList[position].billing_type!!)) {

            customViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_billing_selected)
            recyclerViewClickListener.onItemLongClick(customViewHolder.parentLayout, position)
            setPriceTextColors(ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), customViewHolder)
        } else {
            customViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_item_billing)
            setPriceTextColors(ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), customViewHolder)
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent does not apply the root's XML layout params, so
        // RecyclerView supplies default ones.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_billing_grid, null)
        return CustomViewHolder(view)
    }

    /**
     * Looks up the cell's views once per holder so rebinding does not search again; each cast
     * throws if an id is missing or has another view type.
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val priceView = itemView.findViewById<View>(R.id.tv_price_pro) as TextView
        val titleView = itemView.findViewById<View>(R.id.tv_pro_title) as TextView
        val subtitleView = itemView.findViewById<View>(R.id.tv_pro_subtitle) as TextView
        val subPriceView = itemView.findViewById<View>(R.id.tv_price_subs) as TextView
        val offerImage = itemView.findViewById<View>(R.id.iv_offer_pro) as ImageView
        val activeButton = itemView.findViewById<View>(R.id.btn_pro) as Button
        val parentLayout = itemView.findViewById<View>(R.id.rl_parentPro) as RelativeLayout

    }

}
