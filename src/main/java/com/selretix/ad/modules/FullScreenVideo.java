/*
 * A React Native module that lets JavaScript load and show a full-screen video ad. loadAd reads
 * "codeid" and builds a vertical ad slot. The shared AdBoss.mTTAdNative loader then loads the ad,
 * and a loaded ad is stored in the static AdBoss.fullAd. startAd starts a fresh load without a
 * promise, launches FullScreenActivity for a result, and leaves its own promise in
 * AdBoss.rewardPromise for other code to settle.
 */
package com.selretix.ad.modules;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.selretix.ad.AdBoss;
import com.selretix.ad.ttadsdk.FullScreenActivity;
import com.selretix.ad.ttadsdk.utils.TToast;

public class FullScreenVideo extends ReactContextBaseJavaModule {

    protected ReactContext mContext;

    public FullScreenVideo(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "FullScreenVideo";
    }

    @ReactMethod
    public void loadAd(final ReadableMap param, final Promise promise) {
        mContext.getCurrentActivity().runOnUiThread(() -> {
            String codeid = null;
            if (param.hasKey("codeid")) {
                codeid = param.getString("codeid");
            }
            if (codeid != null && !codeid.isEmpty()) {
                // orientation 1: vertical
                loadAdSlot(codeid, 1, promise);
            }
        });
    }

    private void loadAdSlot(String codeid, int orientation, final Promise promise) {
        // The slot asks for deep-link support and a 1080x1920 image size, which matches the
        // vertical orientation that loadAd passes in.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeid).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation).build();
        AdBoss.mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failure shows the message as a toast and rejects with the numeric error code
                // turned into a string.
                TToast.show(mContext, message);
                if (promise != null) {
                    promise.reject(String.valueOf(code), message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullAd) {
                // This replaces any ad loaded earlier. When the load comes from startAd the
                // promise is null, so only AdBoss.fullAd changes.
                AdBoss.fullAd = fullAd;
                if (promise != null) {
                    promise.resolve(true);//Just only Ready ,not showed
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    @ReactMethod
    public void startAd(final ReadableMap param, final Promise promise) {

        if (param != null) {
            loadAd(param, null);
        }
        // The activity starts at once, without waiting for the load above, which finishes
        // asynchronously through the listener.
        Intent intent = new Intent(mContext, FullScreenActivity.class);
        Activity activity = mContext.getCurrentActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, 10000);
        }
        // The promise is stored after the launch, and settling it is left to whatever code reads
        // AdBoss.rewardPromise.
        AdBoss.rewardPromise = promise;
    }
}
