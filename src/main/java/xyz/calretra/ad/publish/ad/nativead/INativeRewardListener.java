/*
 * Click listener that also receives a reward event.
 */
package xyz.calretra.ad.publish.ad.nativead;

public interface INativeRewardListener extends INativeInteractiveListener {
    void onReward();
}
