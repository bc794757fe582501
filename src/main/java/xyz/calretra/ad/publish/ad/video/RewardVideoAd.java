/*
 * Public reward video object. It loads with an IRewardVideoListener, which adds onReward to the
 * base callbacks, and shows by passing a context to the inherited startIfReady.
 */
package xyz.calretra.ad.publish.ad.video;

import android.content.Context;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.BaseAdController;

/**
 * 商业调用：
 * 视频广告对象
 */
public final class RewardVideoAd extends BaseAdController<IRewardVideoConfig, IRewardVideoListener> {
    public RewardVideoAd(Context context, IRewardVideoConfig config) {
        super(context, config);
    }

    @Override
    protected AdType getAdType() {
        return AdType.VIDEO;
    }

    /**
     * 加载视频广告
     */
    public void loadAd(IRewardVideoListener iAdBaseListener) {
        super.loadAd(iAdBaseListener);
    }

    /**
     * 展示视频广告
     */
    public void showAd(Context context) {
        super.startIfReady(context);
    }
}
