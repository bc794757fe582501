package xyz.calretra.ad.publish;

import xyz.calretra.ad.InitCallback;

/**
 * 商业调用：
 * SDK 初始化结果回调
 */
public interface IInitCallback extends InitCallback {
}
