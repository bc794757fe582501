/*
 * Receives an ad's lifecycle events: load success or failure with a code and message, then render,
 * show, exposure, click and close.
 */
package xyz.calretra.ad.publish.ad;

import xyz.calretra.ad.AdCallback;

/**
 * 商业调用：
 * 广告基础监听器
 */
public interface IAdListener extends AdCallback {

    void onAdLoaded();

    void onAdLoadFailed(int code, String message);

    void onRenderSuccess();

    void onAdShown();

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();
}
