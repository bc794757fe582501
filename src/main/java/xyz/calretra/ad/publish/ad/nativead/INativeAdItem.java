/*
 * One loaded native ad as handed to callers. It exposes bid info and the express view, accepts
 * listeners for express events, video playback and clicks, starts rendering with a render
 * callback, and is released with destroyAd.
 */
package xyz.calretra.ad.publish.ad.nativead;

import android.view.View;

import xyz.calretra.ad.BidNotifier;

public interface INativeAdItem {
    /**
     * 获取竞价信息
     */
    BidNotifier getBidding();

    /**
     * 渲染样式广告
     */
    View getExpressView();

    /**
     * 绑定样式的事件监听
     */
    void setExpressListener(INativeExpressListener iNativeExpressListener);

    /**
     * 设置有关视频播放的监听
     */
    void setVideoPlayListener(INativeVideoPlayListener iNativeVideoPlayListener);

    /**
     * 原生广告交互监听器
     */
    void setInteractiveListener(INativeInteractiveListener iNativeInteractiveListener);

    /**
     * 渲染前绑定渲染的结果回调
     */
    void renderAdView(INativeRenderListener iNativeRenderListener);

    /**
     * 销毁当前的对象
     */
    void destroyAd();
}
