package xyz.calretra.ad.publish.ad.video;

import xyz.calretra.ad.publish.ad.IAdListener;

/**
 * 商业调用：
 * 视频广告监听器，在基础的监听中额外增加onReward视频奖励回调
 */
public interface IRewardVideoListener extends IAdListener {
    /**
     * 发放视频奖励事件
     */
    void onReward();
}
