/*
 * Binds Billing plans into list rows, each with a price and period, a struck-through original
 * price when a price discount is on, an optional trial description and an offer title. A check box
 * marks the chosen row: selectedPosition picks it unless its plan is already active, and choosing
 * it also posts a SelectPlanTask after 100 ms. Slave flags then mark the active plan's row as
 * checked with an active button and report its position through onPositionChanged. Rows for plans
 * below an active one are dimmed, following the chain weekly, monthly, quarterly, halfYear,
 * yearly, pro.
 */
package engine.app.adapter

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import engine.app.listener.RecyclerViewClickListener
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

import java.util.ArrayList

import unnamed.ListItemClickListener
import unnamed.SelectPlanTask

class BillingListAdapterNew(var context: Context, var billingList: ArrayList<Billing>, var recyclerViewClickListener: RecyclerViewClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the row shown as chosen, compared with each position while binding; 0 selects the
     * first row by default.
     */
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return billingList.size
    }

    // Whether the plan of the given billing type is already active
    fun isPlanActive(type: String): Boolean {
        // Maps a billing_type string to its Slave flag, and "free" is checked through
        // Slave.isFreePlanActive(context); any unknown string returns false.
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

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val customViewHolder = holder as CustomViewHolder

        val billing = billingList[position]

        // The purchased icon is loaded only when the offer status is set; otherwise the holder
        // keeps whatever icon it already had.
        if (billing.product_offer_status) {
            Picasso.get().load(billing.product_offer_src).into(customViewHolder.purchasedIcon)
        }

        // Price and sub text are joined by a space, for example "4.99" and "month" give "4.99
        // month".
        holder.priceView.text = Html.fromHtml(billing.product_price).toString() + " " + billing.product_offer_sub_text

        // Show the original price struck through
        if (Slave.DISCOUNT_STATUS?.equals("true", ignoreCase = true) == true && Slave.DISCOUNT_TYPE == "price") {
            holder.originalPriceView.text = Html.fromHtml(billing.pre_product_price).toString()
            // Assigning the flags replaces all of the view's paint flags with only the
            // strike-through flag.
            holder.originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        }

        // The trial description is shown only when non-empty; GONE also removes the space it would
        // take.
        if (billing.iap_product_trial_des.length != 0 && (billing.iap_product_trial_des.length > 0) && billing.iap_product_trial_des != "") {
            holder.subPriceView.visibility = View.VISIBLE
            holder.subPriceView.text = billing.iap_product_trial_des
        } else {
            holder.subPriceView.visibility = View.GONE
        }
        if (billing.product_offer_text.length != 0 && (billing.product_offer_text.length > 0) && billing.product_offer_text != "") {
            holder.titleView.visibility = View.VISIBLE
            holder.titleView.text = billing.product_offer_text
        } else {
            holder.titleView.visibility = View.GONE
        }

        // Holders are recycled, so the check box is cleared before this row's state is applied.
        holder.planCheckBox.isChecked = false

        // billing_type!! throws on a null type. When this is the chosen row and its plan is not
        // active, the row is checked and highlighted, and each such bind posts a SelectPlanTask on
        // the calling thread's looper after 100 ms.
        if (position == selectedPosition && !isPlanActive(billingList[position].billing_type!!)) {
            holder.planCheckBox.isChecked = true
            holder.parentLayout.setBackgroundResource(R.drawable.bg_subscription_selected)
            Handler().postDelayed(SelectPlanTask(this, position, 6), 100)
        } else {
            holder.planCheckBox.isChecked = false
            holder.parentLayout.setBackgroundResource(R.drawable.bg_item_billing)
        }

        // A new listener is attached on every bind, holding this row's billing and position.
        customViewHolder.parentLayout.setOnClickListener(ListItemClickListener(billing, this, position))


        // A row whose plan is active is shown as owned (highlighted, check box checked but hidden,
        // active button shown) and its position is reported; this runs after the selection block,
        // so it wins over it.
        when (billingList[position].billing_type) {
            "free" -> {
                // The result of this call is not used, so a "free" row keeps the state set above.
                Slave.isFreePlanActive(context)

            }
            "pro" -> {
                if (Slave.IS_PRO) {
                    customViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_subscription_selected)
                    customViewHolder.planCheckBox.isChecked = true
                    customViewHolder.planCheckBox.visibility = View.GONE
                    customViewHolder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onPositionChanged(position)

                }
            }
            "monthly" -> {
                if (Slave.IS_MONTHLY) {
                    customViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_subscription_selected)
                    customViewHolder.planCheckBox.isChecked = true
                    customViewHolder.planCheckBox.visibility = View.GONE
                    customViewHolder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onPositionChanged(position)

                } else if ((Slave.IS_PRO || Slave.IS_QUARTERLY || Slave.IS_HALF_YEARLY || Slave.IS_YEARLY)) {
                    // The row is dimmed to half opacity when a plan later in the chain (quarterly,
                    // halfYear, yearly or pro) is active; for example, IS_YEARLY true dims the
                    // monthly row.
                    customViewHolder.parentLayout.alpha = .5f
                }

            }
            "quarterly" -> {
                if (Slave.IS_QUARTERLY) {
                    customViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_subscription_selected)
                    customViewHolder.planCheckBox.isChecked = true
                    customViewHolder.planCheckBox.visibility = View.GONE
                    customViewHolder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onPositionChanged(position)

                } else if ((Slave.IS_PRO || Slave.IS_HALF_YEARLY || Slave.IS_YEARLY)) {
                    customViewHolder.parentLayout.alpha = .5f
                }

            }
            "halfYear" -> {
                if (Slave.IS_HALF_YEARLY) {
                    customViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_subscription_selected)
                    customViewHolder.planCheckBox.isChecked = true
                    customViewHolder.planCheckBox.visibility = View.GONE
                    customViewHolder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onPositionChanged(position)

                } else if ((Slave.IS_PRO || Slave.IS_YEARLY)) {
                    customViewHolder.parentLayout.alpha = .5f
                }

            }
            "yearly" -> {
                if (Slave.IS_YEARLY) {
                    customViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_subscription_selected)
                    customViewHolder.planCheckBox.isChecked = true
                    customViewHolder.planCheckBox.visibility = View.GONE
                    customViewHolder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onPositionChanged(position)

                } else if (Slave.IS_PRO) {
                    customViewHolder.parentLayout.alpha = .5f
                }
            }
            "weekly" -> {

                if (Slave.IS_WEEKLY) {

                    customViewHolder.parentLayout.setBackgroundResource(R.drawable.bg_subscription_selected)
                    customViewHolder.planCheckBox.isChecked = true
                    customViewHolder.planCheckBox.visibility = View.GONE
                    customViewHolder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onPositionChanged(position)

                } else if ((Slave.IS_PRO || Slave.IS_MONTHLY || Slave.IS_QUARTERLY || Slave.IS_HALF_YEARLY || Slave.IS_YEARLY)) {

                    // Weekly is the bottom of the chain, so any other active paid plan dims it.
                    customViewHolder.parentLayout.alpha = .5f
                }
            }
            else -> {
                // Rows with an unknown billing type are always shown checked, with the check box
                // visible.
                customViewHolder.planCheckBox.isChecked = true
                customViewHolder.planCheckBox.visibility = View.VISIBLE

            }
        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent does not apply the root's XML layout params, so
        // RecyclerView supplies default ones.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_billings_new, null)
        return CustomViewHolder(view)
    }

    /**
     * Looks up the row's views once per holder; each cast throws if an id is missing or refers to
     * another view type.
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val priceView = itemView.findViewById<View>(R.id.tv_price_pro) as TextView
        val originalPriceView = itemView.findViewById<View>(R.id.tv_price_exp_original) as TextView
        val titleView = itemView.findViewById<View>(R.id.tv_pro_title) as TextView
        val subPriceView = itemView.findViewById<View>(R.id.tv_price_subs) as TextView
        val purchasedIcon = itemView.findViewById<View>(R.id.iv_purchased_icon) as ImageView
        val planCheckBox = itemView.findViewById<View>(R.id.planPurchaseChk) as CheckBox
        val parentLayout = itemView.findViewById<View>(R.id.rl_parentPro) as RelativeLayout
        val activeButton = itemView.findViewById<View>(R.id.btn_active) as Button

    }


}
