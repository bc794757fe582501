/* Stand-in for Walle (com.meituan.android.walle), which Maven Central does not serve: the APK here carries no Walle channel block, so no channel is read. */
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    /**
     * Always null here, whereas Walle reads the channel from the APK signing block.
     */
    public static String getChannel(Context context) {
        return null;
    }
}
