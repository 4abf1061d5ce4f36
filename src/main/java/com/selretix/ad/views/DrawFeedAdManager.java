/*
 * Registers the DrawFeedAd view for JavaScript. Each mount creates a DrawFeedAdView, the codeid
 * and is_express props are forwarded to it, and the manager declares the three direct events the
 * view may send.
 */
package com.selretix.ad.views;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class DrawFeedAdManager extends SimpleViewManager<DrawFeedAdView> {

    public DrawFeedAdManager(ReactApplicationContext reactContext) {
    }

    @Override
    public String getName() {
        return "DrawFeedAd";
    }

    @Override
    protected DrawFeedAdView createViewInstance(ThemedReactContext reactContext) {
        return new DrawFeedAdView(reactContext);
    }

    @ReactProp(name = "codeid")
    public void setCodeId(DrawFeedAdView view, String codeid) {
        view.setCodeId(codeid);
    }

    // "true" 模板渲染，"false" 自渲染
    @ReactProp(name = "is_express")
    public void setIsExpress(DrawFeedAdView view, String isExpress) {
        view.setIsExpress(isExpress);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Uses FeedAdManager's helper, so each event name is registered under the same name, as
        // for FeedAd.
        return FeedAdManager.directEvents("onAdError", "onAdShow", "onAdClick");
    }
}
