/* Stand-in for the Aliyun Player SDK (com.aliyun.player): URL data source. */
package com.aliyun.player.source;

public class UrlSource {

    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
