/*
 * Holds the fixed parameters of an ad request: placement id, ad count, express view size in
 * pixels, app key, timeout and ad type. A subclass Builder sets optional values through protected
 * setters, then build stores the id and key and passes itself to createAd, so the subclass can
 * hand it to the protected AdSlot constructor, which copies every builder field. The ad type is
 * not a builder field; the constructor asks the builder for it through buildAdType.
 */
package xyz.calretra.ad;

import android.text.TextUtils;

public abstract class AdSlot {

    protected final String spaceId;

    protected final int adCount;  //请求广告的数量

    protected final float[] expressViewSizePixel;         //Express Ad的大小,像素单位

    protected final String apiKey;                  //用来请求广告的appKey

    protected final long timeoutMillion;

    protected final AdType adType;

    public int getAdCount() {
        // A count of zero or less is reported as 1, including the builder default of 0 when
        // setAdCount is never called; for example -3 yields 1 and 4 yields 4.
        return adCount > 0 ? adCount : 1;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getApiKey() {
        return apiKey;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this slot.
     */
    public float[] getExpressViewSizePixel() {
        return expressViewSizePixel;
    }


    protected AdSlot(Builder<?> builder) {
        this.spaceId = builder.spaceId;
        this.adCount = builder.adCount;
        this.expressViewSizePixel = builder.expressViewSizePixel;
        this.apiKey = builder.apiKey;
        this.timeoutMillion = builder.timeoutMillion;
        // Each subclass builder fixes the slot's type here, at construction.
        this.adType = builder.buildAdType();
    }


    public String getSpaceID() {
        return spaceId;
    }

    public long getTimeoutMillion() {
        return timeoutMillion;
    }

    public static abstract class Builder<T extends AdSlot> {

        private String spaceId;

        private int adCount;  //请求广告的数量

        /**
         * Stays 0 by 0 pixels unless setExpressSizePixel replaces it with a new array.
         */
        private float[] expressViewSizePixel = new float[]{0f, 0f};  //Express Ad的大小,像素单位

        private String apiKey;

        private long timeoutMillion;

        public T build(String spaceId, String appKey) {
            this.spaceId = spaceId;
            this.apiKey = appKey;
            // An empty or null app key falls back to the built-in "CalreTraADN" key, so the slot
            // never holds an empty key.
            if(TextUtils.isEmpty(appKey)) {
                apiKey = "CalreTraADN";
            }
            return createAd(this);
        }

        protected abstract AdType buildAdType();

        protected abstract T createAd(Builder<T> builder);

        protected Builder<T> setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        protected Builder<T> setExpressSizePixel(float w, float h) {
            this.expressViewSizePixel = new float[]{w, h};
            return this;
        }

        protected Builder<T> setTimeoutMillion(long million) {
            this.timeoutMillion = million;
            return this;
        }
    }
}
