/*
 * Public splash ad object. Callers load with a listener, then call showAd with a container view,
 * which becomes the ad's container and supplies the context for display.
 */
package xyz.calretra.ad.publish.ad.splash;

import android.content.Context;
import android.view.ViewGroup;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.ContainerAdView;
import xyz.calretra.ad.publish.ad.IAdListener;

/**
 * 商业调用：
 * 开屏广告对象
 */
public class SplashAd extends ContainerAdView<ISplashAdConfig, IAdListener> {
    public SplashAd(Context context, ISplashAdConfig config) {
        super(context, config);
    }

    @Override
    protected AdType getAdType() {
        return AdType.SPLASH;
    }

    /**
     * 开屏广告加载
     */
    public void loadAd(IAdListener iAdBaseListener) {
        super.loadAd(iAdBaseListener);
    }

    /**
     * 开屏广告展示
     */
    public final void showAd(ViewGroup containerView) {
        // Order matters here: the container is registered before startIfReady runs with that
        // container's context.
        super.setAdContainer(containerView);
        super.startIfReady(containerView.getContext());
    }
}
