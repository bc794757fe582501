/* Stand-in for Umeng Share (com.umeng.socialize), not served here: no target platform app is installed, so shares and auth calls end in onError. */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    private final String url;

    public UMVideo(String url) {
        this.url = url;
    }
}
