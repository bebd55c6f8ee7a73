package com.airbnb.lottie;

/** Stand-in for Lottie's members the glue calls (private in Lottie's build): an animation; nothing is parsed or drawn here. */
public class LottieComposition {
}
