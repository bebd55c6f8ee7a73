/*
 * When playback is ready, sets the video to loop and shows its container while hiding the GIF and
 * placeholder views. A null player or view throws at !!.
 */
package unnamed

import android.media.MediaPlayer
import android.view.View
import engine.app.inapp.BillingListActivityNew

class VideoPreparedListener(val activity: BillingListActivityNew)
    : MediaPlayer.OnPreparedListener {


    override fun onPrepared(player: MediaPlayer?) {
        player!!.isLooping = true

        activity.videoContainer!!.visibility = View.VISIBLE
        activity.gifImageView!!.visibility = View.GONE
        activity.placeholderView!!.visibility = View.GONE
    }
}
