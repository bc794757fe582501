package xyz.calretra.ad;

import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.ad.publish.IInitCallback;

/**
 * 广告平台初始化入口。
 */
public interface AsnpInitializer {
    /**
     * 初始化广告 SDK。
     *
     * @param config   初始化配置
     * @param callback 初始化结果回调
     */
    void init(ASNPInitConfig config, IInitCallback callback);

    /**
     * 判断 SDK 是否已完成初始化。
     *
     * @return true 表示已初始化
     */
    boolean isInitialized();
}
