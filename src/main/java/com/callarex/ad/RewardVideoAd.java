/*
 * Builds a device identifier when constructed, choosing it by permission state and Android
 * version, passes it to q.e() and starts ad loading through the same object. If the phone-state
 * permission is missing below Android Q, it reports failure and requests permissions; the host
 * activity must forward the result to onRequestPermissionsResult so loading can resume. preAd
 * makes a video cache folder, builds a proxy with it and hands the proxy the "video" address. The
 * static mContext set by the constructor is what the later methods use.
 */
package com.callarex.ad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.callarex.ad.listener.IRewardVideoAdListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.UUID;

public class RewardVideoAd {
    private static final String TAG = "RewardVideoAd";

    /**
     * Static, so each new instance replaces the context that older instances use in
     * onRequestPermissionsResult and preAd.
     */
    private static Context mContext;
    private String imei;
    private IRewardVideoAdListener callback;

    //代理
    private h mProxyManager;

    /**
     * 构造方法
     *
     * @param context     上下文
     * @param appID       appID
     * @param adID        广告位ID
     * @param channelName 渠道名
     * @param callback    广告回调
     */
    public RewardVideoAd(Context context, String appID, String adID,String  channelName,
                         IRewardVideoAdListener callback) {
        mContext = context;
        // Throws ClassCastException when the context is not an Activity, before any registration
        // happens.
        Activity activity = (Activity) context;
        // Registration runs before identifier resolution, so it happens even when the identifier
        // later cannot be found.
        com.callarex.ad.b.q.e().a(context).a(appID, adID,channelName,callback);
        this.callback = callback;
        String permissions[] = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        final TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Without the permission, Android Q and later go on with ANDROID_ID at once; older
            // versions report failure and request code 100, which onRequestPermissionsResult
            // matches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.imei = androidId;
                com.callarex.ad.b.q.e().b(this.imei);
                loadAdNow();
            } else {
                this.callback.onAdFailed("没有权限，无法获取到设备号.No6");
                ActivityCompat.requestPermissions(activity, permissions, 100);
            }
        } else {
            if (tm != null) {
                String android_ID = Settings.Secure.getString(mContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // Identifier source by version: ANDROID_ID from Q, getImei from O through P, and
                // getDeviceId below O.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this.imei = android_ID;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.imei = tm.getImei();
                } else {
                    this.imei = tm.getDeviceId();
                }
                if (this.imei != null && !"".equals(this.imei)) {
                    com.callarex.ad.b.q.e().b(this.imei);
                    loadAdNow();
                } else {
                    try {
                        // A name-based UUID gives the same result each run for the same
                        // ANDROID_ID, while the listed value gets a new random UUID every time.
                        if (!"9774d56d682e549c".equals(android_ID)) {
                            this.imei = UUID.nameUUIDFromBytes(android_ID.getBytes("utf8")).toString();
                        } else {
                            this.imei = UUID.randomUUID().toString();
                        }
                    } catch (UnsupportedEncodingException e) {
                        // UnsupportedEncodingException is checked, so it is rethrown unchecked and
                        // escapes the constructor.
                        throw new RuntimeException(e);
                    }
                    if (this.imei == null || "".equals(this.imei)) {
                        this.callback.onAdFailed("mobad:无法获取到设备号.No2");
                    } else {
                        com.callarex.ad.b.q.e().b(this.imei);
                        loadAdNow();
                    }
                }
            } else {
                this.callback.onAdFailed("无法获取到设备号.No3");
            }
        }
    }

    /**
     * 加载广告
     */
    private void loadAdNow() {
        com.callarex.ad.b.q.e().a(callback);
    }

    /**
     * 检测广告加载是否成功
     *
     * @return boolean
     */
    public boolean isReady() {
        return com.callarex.ad.b.q.e().h();
    }

    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 100 with its first result granted resumes loading; the first
        // permission in the constructor's array is READ_PHONE_STATE, and a denial triggers no
        // callback.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            final TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            this.imei = tm.getDeviceId();
            com.callarex.ad.b.q.e().b(this.imei);
            loadAdNow();
        }
    }

    /**
     * 预加载视频文件到缓存中
     */
    public void preAd() {
        try {
            // The folder sits at the external storage root; mkdir makes one level and its result
            // is not checked.
            File videoCacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "MOBADVIDEO");
            if (!videoCacheDir.exists()) {
                videoCacheDir.mkdir();
            }
            mProxyManager = new h.a(mContext)
                    .a(videoCacheDir)
                    .a();

        } catch (com.callarex.ad.a.c e) {
            e.printStackTrace();
            this.callback.onAdFailed(e.getMessage());
            return;
        }
        //获取预加载视频地址交给代理缓存
        mProxyManager.a(new ReDownloadPorxy(this));
        HashMap map = com.callarex.ad.b.q.e().g();
        // The map must hold a "video" entry, since get is dereferenced without a null check.
        mProxyManager.b(map.get("video").toString());
    }

    /**
     * @param sessionId 广告返回的sessionId
     */
    public void showAd(String sessionId) {
        // Only forwards the session ID; no readiness check is made here.
        com.callarex.ad.b.q.e().c(sessionId);
    }

}
