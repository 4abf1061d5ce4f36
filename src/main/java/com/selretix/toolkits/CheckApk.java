/*
 * Exposes Android package queries and launches to React Native JavaScript as the native module
 * "CheckApk". Installation checks answer through a callback, while version lookups answer through
 * a promise. Every method reads the PackageManager from the application context stored at
 * construction. Launching an app or opening a store page also needs the activity that is current
 * at call time.
 */
package com.selretix.toolkits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * @Description 返回手机是否安装了某个应用的callback
 */
public class CheckApk extends ReactContextBaseJavaModule {

    /**
     * The application context is kept so that package lookups do not depend on any activity being
     * alive.
     */
    Context ctx;

    public CheckApk(ReactApplicationContext reactContext) {
        super(reactContext);
        this.ctx = reactContext.getApplicationContext();
    }

    //在JS开发中必须实现
    @Override
    public String getName() {
        // JavaScript reaches this module under this exact name.
        return "CheckApk";
    }

    /**
     * 在RN中暴露出去的方法都要添加 @ReactMethod方法
     *
     * 1. 返回真或假 package // boolean
     */
    @ReactMethod
    public void isPackageInstalled(String packagename, Callback callback) {
        PackageManager pm = ctx.getPackageManager();
        try {
            // getPackageInfo throws when the package is not installed, and the catch turns any
            // failure into false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            callback.invoke(true);
        } catch (Exception e) {
            callback.invoke(false);
        }
    }

    /**
     * 2. 返回版本号
     **/
    @ReactMethod
    public void getVersionCode(String packagename, Promise promise) {
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            // Failures resolve to false instead of rejecting, so JavaScript receives either an int
            // or false.
            promise.resolve(pi.versionCode);
        } catch (Exception e) {
            promise.resolve(false);
        }
    }

    /**
     * 3. 返回版本名
     **/
    @ReactMethod
    public void getVersionName(String packagename, Promise promise) {
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            promise.resolve(pi.versionName);
        } catch (Exception e) {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void openApk(String packagename) {

        // Any failure while launching, for example a package without a launch intent, is
        // swallowed, and JavaScript gets no result either way.
        Activity activity = getCurrentActivity();
        PackageManager packageManager = ctx.getPackageManager();
        try {
            Intent intent = packageManager.getLaunchIntentForPackage(packagename);
            activity.startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * 跳到该应用市场
     */
    @ReactMethod
    public void goToMarket(ReadableMap dict, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            Activity activity = getCurrentActivity();
            // The intent is pinned to the component named by the dict keys "appID" and
            // "className", so only that store app handles it, and failures are only printed.
            goToMarket.setClassName(dict.getString("appID"), dict.getString("className"));
            activity.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
