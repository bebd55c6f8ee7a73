package engine.app.exitapp;

import android.app.Activity;

/** The exit-ad screen; its dialog's dismiss listener closes it. */
public class ExitAdsType2Activity extends Activity {
}
