/*
 * Holds the configuration and message pipeline for the process and hands tracked events to
 * SlsThreadPool. initWithConfig must run first: getInstance alone creates an empty manager with no
 * server URL or HTTP sender, so track and flush do nothing and debug logging stays off. Calling
 * initWithConfig again replaces the singleton and builds a new pipeline.
 */
package com.ixbevia.lib.sls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.ixbevia.lib.sls.info.SlsEntity;

public class SlsManager {
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private static SlsManager singleton = null;

    /**
     * Stores the application context, so the static field doesn't hold on to the caller's
     * component.
     */
    public static void initWithConfig(Context context, SlsConfig slsConfig) {
        mContext = context.getApplicationContext();
        singleton = new SlsManager(mContext, slsConfig);
    }

    public static SlsManager getInstance() {
        if (null == singleton) {
            synchronized (SlsManager.class) {
                if (null == singleton) {
                    singleton = new SlsManager();
                }
            }
        }
        return singleton;
    }

    private SlsManager() {
    }

    private SlsMessages mSlsMessages;
    private boolean mIsDebug;
    private String mServerUrl;
    private long mIntervalTime;
    private ISlsHttp mSlsHttp;
    private long mMaxCacheSize;
    private IGlobalInfo mGlobalInfo;

    private SlsManager(Context context, SlsConfig slsConfig) {
        this.mSlsMessages = new SlsMessages(context);
        this.mIsDebug = slsConfig.isDebug();
        this.mServerUrl = slsConfig.getServerUrl();
        this.mIntervalTime = slsConfig.getIntervalTime();
        this.mSlsHttp = slsConfig.getSlsHttp();
        this.mGlobalInfo = slsConfig.getGlobalInfo();
        // Zero or negative values fall back to the cap as well: 0 and 50 MB both become 31457280,
        // while 10485760 is kept.
        final long maxCacheSize = slsConfig.getMaxCacheSize();
        // cache size is capped at 30 MB
        this.mMaxCacheSize = (maxCacheSize > 0 && maxCacheSize <= 31457280L) ? maxCacheSize : 31457280L;
    }

    String getServerUrl() {
        return mServerUrl;
    }

    long getMaxCacheSize() {
        return mMaxCacheSize;
    }

    boolean isDebug() {
        return mIsDebug;
    }

    ISlsHttp getSlsHttp() {
        return mSlsHttp;
    }

    public IGlobalInfo getGlobalInfo() {
        return mGlobalInfo;
    }

    /**
     * Drops the event silently when no server URL or HTTP sender is configured; otherwise hands
     * the insert to SlsThreadPool.
     */
    public void track(final SlsEntity bean) {
        if (TextUtils.isEmpty(getServerUrl())) {
            return;
        }
        if (getSlsHttp() == null) {
            return;
        }
        SlsThreadPool.getInstance().execute(() -> mSlsMessages.enqueueEventMessage(bean));
    }

    /**
     * Same checks as track, then asks the pipeline through SlsThreadPool to start an upload pass
     * without adding an event.
     */
    public void flush() {
        if (TextUtils.isEmpty(getServerUrl())) {
            return;
        }
        if (getSlsHttp() == null) {
            return;
        }
        SlsThreadPool.getInstance().execute(() -> mSlsMessages.flush());
    }
}
