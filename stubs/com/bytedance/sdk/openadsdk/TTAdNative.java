/* Stand-in for the Pangle ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/** Loads ads: on the main thread, one ad for a code id, an error when the app id or code id is empty. */
public class TTAdNative {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mAppId;

    TTAdNative(Context context, String appId) {
        mContext = context;
        mAppId = appId;
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener extends CommonListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        // Both the ad and its cached callback come in one posted run here, where Pangle reports
        // caching only after the video has downloaded; the reward video load below does the same.
        answer(slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(mContext, slot))));
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        answer(slot, listener, () -> listener.onDrawFeedAdLoad(
                Collections.singletonList(new TTDrawFeedAd(mContext))));
    }

    private void answer(AdSlot slot, CommonListener listener, Runnable load) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(40000, "no ad for an empty app id or code id");
            } else {
                load.run();
            }
        });
    }
}
