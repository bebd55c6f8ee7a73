package com.applovin.mediation.nativeAds;

/** Stand-in for AppLovin MAX's native view binder: the layout and the ids of its parts. */
public final class MaxNativeAdViewBinder {
    public final int layoutResourceId;
    public int titleTextViewId, bodyTextViewId, advertiserTextViewId, iconImageViewId, mediaContentViewGroupId,
            optionsContentViewGroupId, callToActionButtonId;

    private MaxNativeAdViewBinder(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }

    public static final class Builder {
        private final MaxNativeAdViewBinder b;

        public Builder(int layoutResourceId) {
            b = new MaxNativeAdViewBinder(layoutResourceId);
        }

        public Builder setTitleTextViewId(int id) {
            b.titleTextViewId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            b.bodyTextViewId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            b.advertiserTextViewId = id;
            return this;
        }

        public Builder setIconImageViewId(int id) {
            b.iconImageViewId = id;
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            b.mediaContentViewGroupId = id;
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            b.optionsContentViewGroupId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            b.callToActionButtonId = id;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return b;
        }
    }
}
