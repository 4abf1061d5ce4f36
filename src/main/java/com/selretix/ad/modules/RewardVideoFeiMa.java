/*
 * A React Native module that wraps one RewardVideoAd and forwards its callbacks to JavaScript.
 * init creates the ad object lazily from the current activity, and the module registers itself as
 * the listener. loadAd preloads the ad, while startAd shows it and keeps its promise in the static
 * mPromise. SDK callbacks become device events whose names carry the "RewardVideo-" prefix.
 * Failures reject mPromise and closing the video resolves it. The context and promise are static,
 * so every instance shares them.
 */
package com.selretix.ad.modules;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.callarex.ad.RewardVideoAd;
import com.callarex.ad.listener.IRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoFeiMa extends ReactContextBaseJavaModule implements IRewardVideoAdListener {

    RewardVideoAd mRewardVideoAd;

    /**
     * This is static so that the static sendEvent can reach the JavaScript emitter, and each
     * construction overwrites it.
     */
    protected static ReactContext mContext;
    /**
     * This holds the promise from the latest startAd call, which onAdFailed, onVideoPlayError or
     * onVideoPlayClose settles.
     */
    public static Promise mPromise;

    public RewardVideoFeiMa(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    private void init(String appid, String codeid) {
        // Only the first call builds the ad, so ids passed in later calls do not replace the
        // existing object.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new RewardVideoAd(mContext.getCurrentActivity(), appid, codeid,
                    "YOUR_APP_KEY", this);
        }
    }

    @Override
    public String getName() {
        return RewardVideoFeiMa.class.getSimpleName();
    }

    @ReactMethod
    public void loadAd(final ReadableMap param, final Promise promise) {
        mContext.getCurrentActivity().runOnUiThread(() -> {
            init(param.getString("appid"), param.getString("codeid"));
            mRewardVideoAd.preAd();
        });
    }

    @ReactMethod
    public void startAd(final ReadableMap param, final Promise promise) throws InterruptedException {
        // A missing key leaves that id null, and the null is passed unchanged to init and showAd.
        String appid = null, codeid = null;
        if (param.hasKey("appid")) {
            appid = param.getString("appid");
        }
        if (param.hasKey("codeid")) {
            codeid = param.getString("codeid");
        }
        mPromise = promise;
        init(appid, codeid);

        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd(codeid);
        } else {
            // Here the object already exists, so init changes nothing. The thread then waits one
            // second and calls showAd whether or not the ad is ready.
            init(appid, codeid);
            Thread.sleep(1000);
            mRewardVideoAd.showAd(codeid);
        }
    }


    /**
     * The event name gets a prefix, so for example "Reward" is emitted as "RewardVideo-Reward".
     * params is null for events that carry no data.
     */
    public static void sendEvent(String eventName, @Nullable WritableMap params) {
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("RewardVideo-" + eventName, params);
    }

    private static WritableMap message(String msg) {
        WritableMap params = Arguments.createMap();
        params.putString("msg", msg);
        return params;
    }

    private static WritableMap time(long time) {
        WritableMap params = Arguments.createMap();
        // The long is stored as a double because WritableMap offers no long setter, so for example
        // 1500 arrives as 1500.0.
        params.putDouble("time", time);
        return params;
    }

    @Override
    public void onAdSuccess() {
        sendEvent("AdSuccess", null);
    }

    @Override
    public void onLandingPageOpen() {
        sendEvent("LandingPageOpen", null);
    }

    @Override
    public void onLandingPageClose() {
        sendEvent("LandingPageClose", null);
    }

    @Override
    public void onAdFailed(String msg) {
        sendEvent("AdFailed", message(msg));
        if (mPromise != null) {
            mPromise.reject("AdFailed", msg);
        }
    }

    @Override
    public void onVideoPlayStart() {
        sendEvent("VideoPlayStart", null);
    }

    @Override
    public void onVideoPlayComplete() {
        sendEvent("VideoPlayComplete", null);
    }

    @Override
    public void onReward(HashMap<String, String> rewardParams) {
        WritableMap params = Arguments.createMap();
        // Each reward entry is copied as a string field, so JavaScript receives the same keys and
        // values.
        for (Map.Entry<String, String> entry : rewardParams.entrySet()) {
            params.putString(entry.getKey(), entry.getValue());
        }
        sendEvent("Reward", params);
    }

    @Override
    public void onAdClick(long time) {
        sendEvent("AdClick", time(time));
    }

    @Override
    public void onVideoPlayError(String msg) {
        sendEvent("VideoPlayError", message(msg));
        if (mPromise != null) {
            mPromise.reject("VideoPlayError", msg);
        }
    }

    @Override
    public void onVideoPlayClose(long time) {
        sendEvent("VideoPlayClose", time(time));
        // Closing the video resolves with true whether or not onReward was called before it.
        if (mPromise != null) {
            mPromise.resolve(true);
        }
    }
}
