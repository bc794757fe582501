package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;

/**
 * 广告视图抽象实现
 *
 * <p>为 {@link AdComponent} 接口提供默认实现，持有广告数据模型
 * （{@link DisplayModel} / {@link NativeModel}）与事件监听器。</p>
 *
 * <h3>主要功能：</h3>
 * <ul>
 *     <li>保存广告位 ID（spaceId）和广告数据模型</li>
 *     <li>提供默认的监听器实现（{@link #createMonitor()} 可被子类扩展）</li>
 * </ul>
 */
public abstract class AbstractAdView implements AdComponent, MonitorProvider {
    /** 广告位 ID */
    protected String spaceId;
    /** 广告数据模型 */
    protected DisplayModel displayModel;
    /** 原生广告数据模型（从 DisplayModel 中提取） */
    protected NativeModel nativeModel;
    /** 事件监听器 */
    protected AdMonitor monitor;
    /** 上下文 */
    protected Context context;

    @Override
    public void init(Context context, String spaceId, DisplayModel displayModel) {
        this.context = context;
        // The monitor is created before the fields are set, so an overriding createMonitor()
        // cannot read spaceId or the models.
        this.monitor = createMonitor();
        this.spaceId = spaceId;
        this.displayModel = displayModel;
        // A null display model also gives a null native model, so subclasses must check both.
        this.nativeModel = (displayModel != null) ? displayModel.getNativeInfo() : null;
    }

    @Override
    public IAdMonitor getMonitor() {
        return monitor;
    }

    /**
     * 创建监听器实例。子类可覆写以返回自定义监听器子类。
     *
     * @return 监听器实例
     */
    protected AdMonitor createMonitor() {
        return new AdMonitor();
    }
}
