package com.google.android.material.slider;

/** Stand-in for Material's members the glue calls (private in Material's build, whose resources don't link here): a slider. */
public class Slider {
    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }
}
