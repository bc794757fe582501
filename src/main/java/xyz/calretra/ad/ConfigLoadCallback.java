/*
 * Receives a loaded config, the status naming where it came from, and whether a remote retry may
 * still be made.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;

/**
 * 配置加载回调
 */
public interface ConfigLoadCallback {


    void onConfigResult(ConfigResponseModel result, ConfigManager.Status source, boolean canRetryRemote);
}
