/* Stand-in for the AMPS ad SDK (xyz.calretra.amps), not served here: no ad service, so init and every load end in the failure callback. */
package xyz.calretra.amps.ad.reward;

import java.util.Map;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSRewardVideoLoadEventListener {
    void onAmpsAdLoad();

    void onAmpsAdCached();

    void onAmpsAdFailed(AMPSError error);

    void onAmpsAdShow();

    void onAmpsAdVideoClick();

    void onAmpsAdVideoError();

    void onAmpsAdVideoComplete();

    void onAmpsAdDismiss();

    void onAmpsAdRewardArrived(boolean rewardValid, int rewardType, Map<String, Object> extraInfo);
}
