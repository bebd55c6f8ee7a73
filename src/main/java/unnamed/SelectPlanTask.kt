/*
 * Runnable that reports a row as clicked to the adapter's click listener, with no view and the
 * position as a decimal string, e.g. "2".
 */
package unnamed

import engine.app.adapter.BillingListAdapterNew

/** Tells the screen which row is selected when it is bound selected, not tapped. */
class SelectPlanTask(private val adapter: BillingListAdapterNew, private val position: Int, taskType: Int) : Runnable {
    override fun run() {
        adapter.recyclerViewClickListener.onItemClick(null, position.toString())
    }
}
