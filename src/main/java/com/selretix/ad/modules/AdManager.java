/*
 * Exposes init to JavaScript, and it must run before any ad module. It stores the optional Tencent
 * and Baidu app ids, initialises the Pangle SDK with appid, and keeps the SDK's ad loader and the
 * React context in AdBoss.
 */
package com.selretix.ad.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.selretix.ad.AdBoss;
import com.selretix.ad.ttadsdk.TTAdManagerHolder;

public class AdManager extends ReactContextBaseJavaModule {

    public AdManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AdManager";
    }

    /**
     * 先于所有广告调用：appid 穿山甲，tx_appid 腾讯，bd_appid 百度
     */
    @ReactMethod
    public void init(ReadableMap options) {
        // An absent key leaves the earlier AdBoss value in place, so a second init without it
        // keeps the old id.
        if (options.hasKey("tx_appid")) {
            AdBoss.tx_appid = options.getString("tx_appid");
        }
        if (options.hasKey("bd_appid")) {
            AdBoss.bd_appid = options.getString("bd_appid");
        }
        ReactApplicationContext reactContext = getReactApplicationContext();
        // Unlike the other two ids, appid is read without a hasKey check.
        TTAdManagerHolder.init(reactContext, options.getString("appid"));
        // createAdNative relies on the SDK initialised on the line above, and RewardVideo's loads
        // go through the object it returns.
        AdBoss.mTTAdNative = TTAdManagerHolder.get().createAdNative(reactContext);
        AdBoss.reactContext = reactContext;
    }
}
