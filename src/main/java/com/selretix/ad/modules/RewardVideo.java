/*
 * Loads and plays Pangle reward videos for JavaScript. loadAd fetches an ad into rewardAd and
 * resolves true. startAd plays the stored ad if one is waiting; otherwise it loads and plays in
 * one go. Either way it resolves, once the player closes, with whether the reward was verified.
 * Both entry points run their SDK calls on the current activity's UI thread.
 */
package com.selretix.ad.modules;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.selretix.ad.AdBoss;
import com.selretix.ad.ttadsdk.utils.TToast;

public class RewardVideo extends ReactContextBaseJavaModule {

    protected ReactContext mContext;
    /**
     * Holds at most one loaded ad. showAd takes it and clears it, so each loaded ad plays once.
     */
    private TTRewardVideoAd rewardAd;

    public RewardVideo(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "RewardVideo";
    }

    @ReactMethod
    public void loadAd(final ReadableMap param, final Promise promise) {
        // getCurrentActivity returns null when no activity is in front, and this line then throws
        // NullPointerException before the promise settles.
        mContext.getCurrentActivity().runOnUiThread(() -> loadAdSlot(param.getString("codeid"), false, promise));
    }

    @ReactMethod
    public void startAd(final ReadableMap param, final Promise promise) {
        mContext.getCurrentActivity().runOnUiThread(() -> {
            if (rewardAd != null) {
                showAd(promise);
            } else {
                // With no stored ad, the codeid is loaded with show set to true, so the load
                // callback plays the ad at once on the same promise.
                loadAdSlot(param.getString("codeid"), true, promise);
            }
        });
    }

    private void loadAdSlot(String codeid, final boolean show, final Promise promise) {
        // orientation 1: vertical
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeid).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920)
                .setOrientation(1).build();
        AdBoss.mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(mContext, message);
                // The numeric code reaches JavaScript as a string; for example, code 20001 rejects
                // with "20001".
                promise.reject(String.valueOf(code), message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is stored even when it is shown at once, and showAd clears it again right
                // away.
                rewardAd = ad;
                if (show) {
                    showAd(promise);
                } else {
                    promise.resolve(true);//Just only Ready ,not showed
                }
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * 在当前页面播放，关闭时回给 JS 是否获得了奖励
     */
    private void showAd(final Promise promise) {
        TTRewardVideoAd ad = rewardAd;
        // Cleared before playing, so a startAd during playback loads a fresh ad instead of
        // replaying this one.
        rewardAd = null;
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // Starts false, so a close that comes before any onRewardVerify resolves false.
            private boolean rewardVerified = false;

            @Override
            public void onAdShow() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                rewardVerified = rewardVerify;
            }

            @Override
            public void onAdClose() {
                // Resolves with the last value onRewardVerify gave: true after a verified reward,
                // false if none arrived.
                promise.resolve(rewardVerified);
            }
        });
        ad.showRewardVideoAd(mContext.getCurrentActivity());
    }
}
