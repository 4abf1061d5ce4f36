/*
 * Registers the FeedAd view under the name BannerAd, with provider preset to Baidu right after
 * creation. The inherited setters remain, so a provider prop from JavaScript still replaces that
 * preset.
 */
package com.selretix.ad.views;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * 百度横幅：即 FeedAdView 的百度分支
 */
public class BannerAdManager extends FeedAdManager {

    public BannerAdManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BannerAd";
    }

    @Override
    protected FeedAdView createViewInstance(ThemedReactContext reactContext) {
        FeedAdView view = super.createViewInstance(reactContext);
        view.setProvider("百度");
        return view;
    }
}
