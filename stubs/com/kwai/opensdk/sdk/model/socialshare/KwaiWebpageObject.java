/* Stand-in for the Kwai OpenSDK (com.kwai.opensdk), not served here: Kuaishou is not installed, so sendReq returns false and listeners get a failure response. */
package com.kwai.opensdk.sdk.model.socialshare;

public class KwaiWebpageObject {
    public String webpageUrl;
}
