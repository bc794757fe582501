/*
 * Stores and fetches an app's server config. loadLocal parses the config saved under the app's
 * storage file. loadRemote takes the config address from a given local config and issues an
 * encrypted GET. It checks the response envelope, decrypts its data with the stored pattern and
 * parses it. The result is merged onto a copy of the local config and saved together with the time
 * of saving. Each outcome goes to the listener: null for a missing address, a failed request or
 * any failed check, so callers only test for null.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.basic.ASNPResponse;
import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.common.v2.conn.IBaseEncryptRequest;
import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;
import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * Reads the stored config of an app and fetches a new one from the config address the stored
 * config names; a config from the server is merged into the stored one and saved.
 */
public class ConfigLoader {

    private static final String KEY_CONFIG = "asnpConfig";
    private static final String KEY_SAVE_TIME = "asnpConfigTime";
    private static final String KEY_PATTERN = "asnpAdPattern";
    private static final String DEFAULT_PATTERN = "101,1001";

    private final Context context;
    private final String appId;

    public ConfigLoader(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    /**
     * The stored config, or null when none is stored or it cannot be read.
     */
    public ConfigResponseModel loadLocal() {
        // An empty string here means nothing has been saved.
        String json = StorageHelper.getString(context, StorageHelper.getFileName(appId), KEY_CONFIG, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ConfigResponseModel config = new ConfigResponseModel(json);
        // Stored text that cannot be parsed counts as no config.
        return config.hasParseException() ? null : config;
    }

    public long getSaveTime() {
        // Saved as a string of milliseconds; a missing or unreadable value gives 0.
        String time = StorageHelper.getString(context, StorageHelper.getFileName(appId), KEY_SAVE_TIME, "0");
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Fetches the config; the listener gets null when there is no address or the fetch fails.
     */
    public void loadRemote(final ConfigResponseModel local, final Listener listener) {
        // With no local config, or one without a config address, the listener is answered null at
        // once on the caller's thread.
        String url = local != null && local.getRequestUrl() != null ? local.getRequestUrl().getConfigUrl() : null;
        if (TextUtils.isEmpty(url)) {
            listener.onLoaded(null);
            return;
        }
        // The same pattern is passed on to parse, so the data is decrypted with the pattern the
        // request used.
        final String pattern = StorageHelper.getString(context, StorageHelper.getFileName(appId), KEY_PATTERN, DEFAULT_PATTERN);
        IBaseEncryptRequest request = new IBaseEncryptRequest(context, appId, true);
        request.setEncryptPatten(pattern);
        request.requestWithGetMethod(url, new IBaseHttpResponseCallback() {
            @Override
            public void successCallback(IBaseHttpResponse response) {
                // Parsing, decrypting and saving all finish inside the success callback before the
                // listener is told.
                listener.onLoaded(parse(response.getResponseResult(), pattern, local));
            }

            @Override
            public void failCallback(IHttpRequestError error) {
                listener.onLoaded(null);
            }
        });
    }

    private ConfigResponseModel parse(String raw, String pattern, ConfigResponseModel local) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        ASNPResponse response = new ASNPResponse(raw);
        // A response whose envelope reports failure is dropped before any decryption.
        if (!response.isSuccess()) {
            return null;
        }
        ILinkedEncrypt encrypt = LinkedEncryptManager.getInstance().getOrCreateImplement(context, appId);
        String json = encrypt.decrypt(response.getData(), pattern, ILinkedEncrypt.B64Model.STEP_BY_STEP, false);
        // The decrypted text must be non-empty, valid JSON; otherwise nothing is saved.
        if (TextUtils.isEmpty(json) || !JsonUtil.isValidJson(json)) {
            return null;
        }
        ConfigResponseModel remote = new ConfigResponseModel(json);
        if (remote.hasParseException()) {
            return null;
        }
        // Merging onto a deep copy leaves the caller's local object unchanged.
        ConfigResponseModel merged = local != null ? local.deepCopy().mergeFrom(remote) : remote;
        save(merged);
        return merged;
    }

    private void save(ConfigResponseModel config) {
        String fileName = StorageHelper.getFileName(appId);
        StorageHelper.putString(context, fileName, KEY_CONFIG, config.toJsonString());
        // Written after the config, as the current time in milliseconds, which getSaveTime reads
        // back.
        StorageHelper.putString(context, fileName, KEY_SAVE_TIME, String.valueOf(System.currentTimeMillis()));
    }

    public interface Listener {
        void onLoaded(ConfigResponseModel config);
    }
}
