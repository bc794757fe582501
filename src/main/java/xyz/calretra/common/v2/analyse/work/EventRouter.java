/*
 * Turns a batch of stored rows into one encrypted request body and posts it through a single
 * shared poster. postEvent sets the poster's encryption pattern, joins the rows' payloads into an
 * array, encrypts that text with the linked encryptor for this context and key, and sends it to
 * the given URL with the caller's callback.
 */
package xyz.calretra.common.v2.analyse.work;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import xyz.calretra.common.v2.analyse.model.impl.HistoryDbModel;
import xyz.calretra.common.v2.conn.IBaseEncryptRequest;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;

public final class EventRouter {

    private final Context mContext;
    private final String mApiKey;
    private final EventPoster mPoster;

    EventRouter(Context context, String apiKey) {
        // The application context is kept for the encryptor lookup, while the poster receives the
        // context as passed.
        mContext = context.getApplicationContext();
        mApiKey = apiKey;
        mPoster = new EventPoster(context, apiKey, true);
    }

    void postEvent(String urlSuffix, String encryptPatten, List<HistoryDbModel> reportModels, IBaseHttpResponseCallback callback) {
        //设置加密规则
        mPoster.setEncryptPatten(encryptPatten);

        String listBody = appendListBody(reportModels);
        ILinkedEncrypt encrypt = LinkedEncryptManager.getInstance().getOrCreateImplement(mContext, mApiKey);
        String encryptMacros = encrypt.encrypt(listBody, encryptPatten, ILinkedEncrypt.B64Model.AS_LAST_OR_FIRST, true);

        mPoster.requestWithPostMethod(urlSuffix, encryptMacros, callback);
    }

    /**
     * Each non-empty payload is followed by a comma, so for payloads p1 and p2 the builder holds
     * "[p1,p2," and the final comma becomes "]", giving "[p1,p2]". Empty payloads are skipped, and
     * with none at all the builder is just "[" and the method returns "[]".
     */
    private String appendListBody(List<HistoryDbModel> reportModels) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (HistoryDbModel model : reportModels) {
            String macros = model.getMacros();
            if (!TextUtils.isEmpty(macros)) {
                builder.append(macros).append(",");
            }
        }
        // 用 ']' 替换末尾多余的逗号；没有内容时直接闭合
        if (builder.length() > 1) {
            builder.setCharAt(builder.length() - 1, ']');
        } else {
            builder.append("]");
        }
        return builder.toString();
    }

    private static class EventPoster extends IBaseEncryptRequest {
        public EventPoster(Context context, String apiKey, boolean autoRedirect) {
            super(context, apiKey, autoRedirect);
        }
    }
}
