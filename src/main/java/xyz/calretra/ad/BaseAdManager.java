/*
 * Base for per-space managers that send an encrypted POST: the body's key text is encrypted with
 * the pattern stored for the space and posted through the common encrypting request.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.conn.IBaseEncryptRequest;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;

/**
 * Base of the managers that work for one space: posts a request body encrypted with the space's
 * pattern.
 */
public abstract class BaseAdManager {

    protected final Context context;
    protected final String spaceId;

    protected BaseAdManager(Context context, String spaceId) {
        this.context = context.getApplicationContext();
        this.spaceId = spaceId;
    }

    protected void sendRequest(String url, KeyProvider body, IBaseHttpResponseCallback callback) {
        // Read from the space's storage file, with the fixed default when none is stored; the same
        // pattern encrypts the body and is set on the request.
        String pattern = StorageHelper.getString(context, StorageHelper.getFileName(spaceId), "asnpAdPattern", "101,1001");
        ILinkedEncrypt encrypt = LinkedEncryptManager.getInstance().getOrCreateImplement(context, spaceId);
        String content = encrypt.encrypt(body.getKey(), pattern, ILinkedEncrypt.B64Model.STEP_BY_STEP, false);
        IBaseEncryptRequest request = new IBaseEncryptRequest(context, spaceId, true);
        request.setEncryptPatten(pattern);
        request.requestWithPostMethod(url, content, callback);
    }
}
