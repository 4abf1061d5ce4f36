/*
 * Holds static state shared by the ad modules and views. AdManager.init fills mTTAdNative,
 * reactContext and the two optional app ids, which stay null until init has run.
 */
package com.selretix.ad;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 广告的全局状态：AdManager.init 之后各广告模块和视图共用
 */
public class AdBoss {
    public static TTAdNative mTTAdNative;
    public static ReactContext reactContext;

    public static String tx_appid;
    public static String bd_appid;

    // 穿山甲全屏视频，及其播放结束时回给 JS 的 promise
    public static TTFullScreenVideoAd fullAd;
    /**
     * FullScreenActivity settles this promise: it rejects when fullAd is null and resolves with
     * true when the video closes.
     */
    public static Promise rewardPromise;

    // 缓存的 Feed 广告
    public static TTNativeExpressAd feedAd;
    public static NativeExpressADView txFeedAdView;
}
