/*
 * Forwards a value change to the listener after casting the untyped slider to Slider, so any other
 * type throws ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SliderChangeDispatcher {
    public static void notifyValueChange(Slider.OnChangeListener onChange, @NonNull Object slider, float value, boolean fromUser) {
        onChange.onValueChange((Slider)slider, value, fromUser);
    }
}
