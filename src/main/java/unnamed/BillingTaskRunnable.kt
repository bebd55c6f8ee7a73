/*
 * Does one of two UI jobs for BillingListActivityNew, chosen by the constructor used. The file
 * constructor sets taskType 0 and shows a GIF decoded from that file. The RecyclerView constructor
 * sets taskType 1 and scrolls the list to its last billing entry.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import engine.app.inapp.BillingListActivityNew
import java.io.File
import pl.droidsonroids.gif.GifDrawable

class BillingTaskRunnable private constructor(private val taskType: Int) : Runnable {

    private lateinit var activity: BillingListActivityNew
    private lateinit var target: RecyclerView
    private lateinit var targetFile: File

    constructor(activity: BillingListActivityNew, target: RecyclerView) : this(1) {
        this.activity = activity
        this.target = target
    }

    constructor(file: File, activity: BillingListActivityNew) : this(0) {
        this.activity = activity
        this.targetFile = file
    }

    override fun run() {
        if (taskType == 0) {

            val gifFromFile = GifDrawable(targetFile.path)
            val imageView = activity.gifImageView
            if (imageView != null) {
                imageView.setImageDrawable(gifFromFile)
            }
        } else {

            try {
                // A null billingList throws at !! and the catch swallows it, so nothing scrolls.
                // With one entry or none it doesn't scroll either.
                if (activity.billingList?.size!! > 1) {
                    target.smoothScrollToPosition(activity.billingList?.let { it.size - 1 } ?: 0)
                }
            } catch (e: Exception) {
            }
        }
    }
}
