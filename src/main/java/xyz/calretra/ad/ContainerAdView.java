package xyz.calretra.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import xyz.calretra.ad.publish.ad.IAdListener;

/**
 * 需要调用方提供容器视图（adContainer）的广告控制器基类。
 * <p>
 * 将广告创意视图注入到外部提供的 {@link ViewGroup}。调用方必须通过
 * {@link #setAdContainer(ViewGroup)} 设置容器后才能展示广告。
 *
 * @param <C> 广告位配置类型
 * @param <L> 广告监听器类型
 */
public abstract class ContainerAdView<C extends AdSlot, L extends IAdListener>
        extends BaseAdController<C, L> {

    /** 外部提供的广告容器视图，创意视图将被添加到此容器中。*/
    private ViewGroup adContainer;

    /**
     * @param adContext 业务方上下文
     * @param adSlot    广告位配置
     */
    public ContainerAdView(Context adContext, C adSlot) {
        super(adContext, adSlot);
    }

    // ==================================================================================
    //  容器校验
    // ==================================================================================

    /**
     * 容器是否可用：容器不为 null 且当前可见。
     *
     * @param container 待校验的容器视图
     * @return true 表示容器可用
     */
    private boolean canShow(ViewGroup container) {
        return container != null && isVisible(container);
    }

    /**
     * 容器是否可见：容器的 visibility 为 {@link View#VISIBLE}。
     *
     * @param container 待校验的容器视图
     * @return true 表示容器可见
     */
    private boolean isVisible(ViewGroup container) {
        return container.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows only when the adapter is ready and the container is set and VISIBLE; otherwise a
     * not-ready error is reported instead.
     */
    protected final void doShow(Context context) {
        if (adapter.isReady() && canShow(adContainer)) {
            View adView = adapter.getAdView(false);
            // A ready adapter may still return no view; then nothing is added and no error is
            // reported.
            if (adView != null) {
                // 将广告视图加入调用方提供的容器
                adContainer.addView(adView);
            }
        } else {
            adapter.onShowError(AdErrorCode.ERROR_AD_NOT_READY_TO_SHOW);
        }
    }

    /**
     * Must be called before show, or doShow reports a not-ready error; null is accepted and has
     * the same effect.
     */
    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }
}
