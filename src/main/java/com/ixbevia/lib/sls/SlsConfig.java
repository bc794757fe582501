/*
 * Holds upload settings that SlsManager copies once through package-private getters, filled in
 * through the nested Builder. The Builder starts the interval at 10 * 1000 and the flush size at
 * 10; every other value begins at zero, false or null. build checks nothing, so a missing server
 * URL or HTTP sender only shows up when SlsManager.track and flush return early.
 */
package com.ixbevia.lib.sls;

public class SlsConfig {
    /**
     * Byte limit; SlsManager replaces zero, negative or values above 31457280 with 31457280.
     */
    private long maxCacheSize;
    private long intervalTime;
    private String serverUrl;
    private boolean isDebug;
    private int flushSize;
    private ISlsHttp mSlsHttp;

    private IGlobalInfo globalInfo;

    private SlsConfig(Builder builder) {
        this.intervalTime = builder.intervalTime;
        this.flushSize = builder.flushSize;
        this.serverUrl = builder.serverUrl;
        this.isDebug = builder.isDebug;
        this.mSlsHttp = builder.mSLSHttp;
        this.maxCacheSize = builder.maxCacheSize;
        this.globalInfo = builder.globalInfo;
    }

    long getIntervalTime() {
        return intervalTime;
    }

    long getMaxCacheSize() {
        return maxCacheSize;
    }

    String getServerUrl() {
        return serverUrl;
    }

    ISlsHttp getSlsHttp() {
        return mSlsHttp;
    }

    boolean isDebug() {
        return isDebug;
    }

    public IGlobalInfo getGlobalInfo() {
        return globalInfo;
    }

    /**
     * Each setter returns the builder so calls can be chained.
     */
    public static class Builder {
        private long maxCacheSize;
        private long intervalTime = 10 * 1000;
        private String serverUrl;
        private int flushSize = 10;
        private boolean isDebug;

        private IGlobalInfo globalInfo;

        private ISlsHttp mSLSHttp;

        public Builder setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
            return this;
        }

        public Builder setFlushSize(int flushSize) {
            this.flushSize = flushSize;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder setSLSHttp(ISlsHttp SLSHttp) {
            mSLSHttp = SLSHttp;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder setGlobalInfo(IGlobalInfo globalInfo) {
            this.globalInfo = globalInfo;
            return this;
        }

        /**
         * Copies the builder's current values, so later setter calls on the same builder leave an
         * already built config unchanged.
         */
        public SlsConfig build() {
            return new SlsConfig(this);
        }
    }
}
