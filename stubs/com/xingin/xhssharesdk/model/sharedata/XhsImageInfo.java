/* Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk), not served here: Xiaohongshu is not installed, so registration and shares end in onError. */
package com.xingin.xhssharesdk.model.sharedata;

import java.util.List;

public class XhsImageInfo {
    private final List<XhsImageResourceBean> images;

    public XhsImageInfo(List<XhsImageResourceBean> images) {
        this.images = images;
    }
}
