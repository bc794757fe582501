/* Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk), not served here: Xiaohongshu is not installed, so registration and shares end in onError. */
package com.xingin.xhssharesdk.model.sharedata;

public class XhsVideoInfo {
    private final XhsVideoResourceBean video;

    public XhsVideoInfo(XhsVideoResourceBean video) {
        this.video = video;
    }
}
