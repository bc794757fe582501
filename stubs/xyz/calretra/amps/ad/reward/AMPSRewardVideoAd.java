/* Stand-in for the AMPS ad SDK (xyz.calretra.amps), not served here: no ad service, so init and every load end in the failure callback. */
package xyz.calretra.amps.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class AMPSRewardVideoAd {
    private final AMPSRequestParameters parameters;
    private final AMPSRewardVideoLoadEventListener listener;
    private boolean destroyed;

    public AMPSRewardVideoAd(Activity activity, AMPSRequestParameters parameters, AMPSRewardVideoLoadEventListener listener) {
        this.parameters = parameters;
        this.listener = listener;
    }

    public void loadAd() {
        AMPSError error = new AMPSError(AMPSError.CODE_NO_AD,
                "no ad for space " + (parameters == null ? null : parameters.getSpaceId()) + ": AMPS ad service is not available on this device");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onAmpsAdFailed(error);
            }
        });
    }

    public void show(Activity target) {
    }

    public void destroy() {
        destroyed = true;
    }
}
