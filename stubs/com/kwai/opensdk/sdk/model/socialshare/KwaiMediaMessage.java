/* Stand-in for the Kwai OpenSDK (com.kwai.opensdk), not served here: Kuaishou is not installed, so sendReq returns false and listeners get a failure response. */
package com.kwai.opensdk.sdk.model.socialshare;

public class KwaiMediaMessage {
    public KwaiWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;
}
