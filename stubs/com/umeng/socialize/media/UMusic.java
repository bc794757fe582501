/* Stand-in for Umeng Share (com.umeng.socialize), not served here: no target platform app is installed, so shares and auth calls end in onError. */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    private final String url;
    private String targetUrl;

    public UMusic(String url) {
        this.url = url;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
