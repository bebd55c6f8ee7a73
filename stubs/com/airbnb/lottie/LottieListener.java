package com.airbnb.lottie;

/** Stand-in for Lottie's members the glue calls (private in Lottie's build): hears a load's result. */
public interface LottieListener<T> {
    void onResult(T result);
}
