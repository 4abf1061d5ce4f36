/*
 * Thin static wrappers over TTAdSdk. init must run before get, and AdManager.init calls them in
 * that order.
 */
package com.selretix.ad.ttadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲 SDK 的初始化与 TTAdManager 的获取
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId) {
        TTAdSdk.init(context, appId);
    }
}
