/* Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk), not served here: Xiaohongshu is not installed, so registration and shares end in onError. */
package com.xingin.xhssharesdk.model.sharedata;

import java.io.File;

public class XhsImageResourceBean {
    private final File file;

    public XhsImageResourceBean(File file) {
        this.file = file;
    }
}
