/* Stand-in for the AMPS ad SDK (xyz.calretra.amps), not served here: no ad service, so init and every load end in the failure callback. */
package xyz.calretra.amps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;

public final class AMPSSDK {
    private AMPSSDK() {
    }

    public static void init(Context context, AMPSInitConfig config, IAMPSInitCallback callback) {
        if (callback == null) {
            return;
        }
        AMPSError error = new AMPSError(AMPSError.CODE_NOT_AVAILABLE, "AMPS ad service is not available on this device");
        new Handler(Looper.getMainLooper()).post(() -> callback.failCallback(error));
    }
}
