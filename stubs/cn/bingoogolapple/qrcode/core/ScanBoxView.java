/* Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), which Maven Central does not serve: the scan-box overlay, a plain view here. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {

    private int topOffset;

    public ScanBoxView(Context context) {
        super(context);
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }
}
