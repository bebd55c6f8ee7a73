package com.appnext.nativeads;

/** Stand-in for AppNext's native ad request (no options used). */
public class NativeAdRequest {
}
