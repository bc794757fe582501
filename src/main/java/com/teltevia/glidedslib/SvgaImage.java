package com.teltevia.glidedslib;

/**
 * An image that replaces the SVGA slot named {@code key}; the picture is loaded from {@code url}
 * before the animation is decoded.
 */
public class SvgaImage {

    /**
     * The defaults are empty strings, not null, and addSvgaImage ignores an image while either one
     * is still empty.
     */
    private String key = "";
    private String url = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
