/*
 * Public banner ad object. It binds a banner config to a context, tags its requests with the
 * BANNER type, and passes load calls to the inherited requestRefresh rather than to a one-shot
 * load.
 */
package xyz.calretra.ad.publish.ad.banner;

import android.content.Context;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.IntervalRefreshAdBase;
import xyz.calretra.ad.publish.ad.IAdListener;

/**
 * 商业调用：
 * 横幅广告对象
 */
public final class BannerAd extends IntervalRefreshAdBase<IBannerAdConfig, IAdListener> {
    public BannerAd(Context context, IBannerAdConfig config) {
        super(context, config);
    }

    @Override
    protected AdType getAdType() {
        return AdType.BANNER;
    }

    /**
     * 横幅广告加载
     */
    public void loadAd(IAdListener iAdBaseListener) {
        super.requestRefresh(iAdBaseListener);
    }
}
