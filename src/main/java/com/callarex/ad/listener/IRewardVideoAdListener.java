/*
 * Declares the callbacks a rewarded video ad reports to its listener: load success or failure,
 * playback start, completion, close and error, clicks, landing page open and close, and the reward
 * with string parameters.
 */
package com.callarex.ad.listener;

import java.util.HashMap;

/**
 * RewardVideoAd 接口回调
 */
public interface IRewardVideoAdListener {
    /**
     * Interface fields are implicitly public static final, so every implementer shares this one
     * constant.
     */
    String TAG = "IRewardVideoAdListener";

    /**
     * 广告拉取成功
     */
    void onAdSuccess();

    /**
     * 广告拉取失败
     *
     * @param msg
     */
    void onAdFailed(String msg);

    /**
     * 视频开始播放
     */
    void onVideoPlayStart();
    void onVideoPlayComplete();
    void onVideoPlayClose(long time);

    void onVideoPlayError(String
                                  msg);
    /**
     * 广告点击回调
     */

    void onAdClick(long time);

    void onLandingPageOpen();

    void onLandingPageClose();

    /**
     * 奖励回调
     */
    void onReward(final HashMap<String, String> rewardParams);
}
