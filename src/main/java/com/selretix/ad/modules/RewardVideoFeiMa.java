package com.selretix.ad.modules;

import androidx.annotation.Nullable;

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

public class RewardVideoFeiMa extends ReactContextBaseJavaModule implements IRewardVideoAdListener {

    RewardVideoAd mRewardVideoAd;

    protected static ReactContext mContext;
    public static Promise mPromise;

    public RewardVideoFeiMa(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    private void init() {
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new RewardVideoAd(mContext.getCurrentActivity(), "YOUR_APP_ID", "YOUR_CODE_ID",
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
            init();
            mRewardVideoAd.preAd();
        });
    }

    @ReactMethod
    public void startAd(final ReadableMap param, final Promise promise) throws InterruptedException {
        if (param.hasKey("appid")) {
            param.getString("appid");
        }
        if (param.hasKey("codeid")) {
            param.getString("codeid");
        }
        init();

        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd("YOUR_CODE_ID");
        } else {
            init();
            Thread.sleep(1000);
            mRewardVideoAd.showAd("YOUR_CODE_ID");
        }
    }


    public static void sendEvent(String eventName, @Nullable WritableMap params) {
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("RewardVideo-" + eventName, params);
    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onLandingPageOpen() {

    }

    @Override
    public void onLandingPageClose() {

    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayComplete() {

    }

    @Override
    public void onReward(HashMap<String, String> hashMap) {

    }

    @Override
    public void onAdClick(long l) {

    }

    @Override
    public void onVideoPlayError(String s) {

    }

    @Override
    public void onVideoPlayClose(long l) {

    }
}
