/*
 * Adds an Accept-Encrypt header to requests built by the parent class, carrying a pattern string
 * that defaults to "101,1001" and can be changed with setEncryptPatten.
 */
package xyz.calretra.common.v2.conn;

import android.content.Context;

import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;
import xyz.calretra.common.v2.conn.http.RequestMethod;

public class IBaseEncryptRequest extends IBaseSimpleRequest{
    private String mEncryptPatten = "101,1001";

    public IBaseEncryptRequest(Context context, String apiKey, boolean autoRedirect) {
        super(context, apiKey, autoRedirect);
    }

    /**
     * Affects only requests created after the call; the string is sent unchanged as the header
     * value.
     */
    public void setEncryptPatten(String encryptPatten){
        this.mEncryptPatten = encryptPatten;
    }

    @Override
    protected CommonRequestBuilder createNewRequest(RequestMethod method, String url, IBaseHttpResponseCallback iHttpResponseCallback) {
        CommonRequestBuilder superBuilder = super.createNewRequest(method, url, iHttpResponseCallback);

        if(superBuilder != null){
            superBuilder.appendHeader("Accept-Encrypt", mEncryptPatten);

            return superBuilder;
        }

        // When the parent builder is null, another parent builder is returned, without the header.
        return super.createNewRequest(method, url, iHttpResponseCallback);
    }
}
