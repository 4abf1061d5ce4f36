/*
 * Lets JavaScript open BDSplashActivity for a splash ad. startAd copies codeid into the intent's
 * extras, adds need_app_logo and exit_after_lp only when present, and starts the activity from the
 * current one.
 */
package com.selretix.ad.modules;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.selretix.ad.bdadsdk.BDSplashActivity;

public class Splash extends ReactContextBaseJavaModule {

    public Splash(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Splash";
    }

    /**
     * 百度开屏：codeid 广告位，need_app_logo 是否显示应用图标，exit_after_lp 落地页关闭后是否退出
     */
    @ReactMethod
    public void startAd(ReadableMap param) {
        Activity activity = getCurrentActivity();
        Intent intent = new Intent(activity, BDSplashActivity.class);
        intent.putExtra("codeid", param.getString("codeid"));
        // An absent key adds no extra at all, so the activity receives no value for it rather than
        // false.
        if (param.hasKey("need_app_logo")) {
            intent.putExtra("need_app_logo", param.getBoolean("need_app_logo"));
        }
        if (param.hasKey("exit_after_lp")) {
            intent.putExtra("exit_after_lp", param.getBoolean("exit_after_lp"));
        }
        // Started without asking for a result, so nothing goes back to JavaScript from this
        // module.
        activity.startActivity(intent);
    }
}
