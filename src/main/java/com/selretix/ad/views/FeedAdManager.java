/*
 * Registers the FeedAd view. Each mount creates a FeedAdView, and the five @ReactProp setters
 * forward codeid, size, adWidth, provider and useCache to it as JavaScript sets them. The manager
 * also declares the direct events the view may send, built by directEvents, which
 * DrawFeedAdManager shares.
 */
package com.selretix.ad.views;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FeedAdManager extends SimpleViewManager<FeedAdView> {

    public FeedAdManager(ReactApplicationContext reactContext) {
    }

    @Override
    public String getName() {
        return "FeedAd";
    }

    @Override
    protected FeedAdView createViewInstance(ThemedReactContext reactContext) {
        return new FeedAdView(reactContext);
    }

    @ReactProp(name = "codeid")
    public void setCodeId(FeedAdView view, String codeid) {
        view.setCodeId(codeid);
    }

    @ReactProp(name = "size")
    public void setSize(FeedAdView view, String size) {
        view.setSize(size);
    }

    @ReactProp(name = "adWidth")
    public void setAdWidth(FeedAdView view, int adWidth) {
        view.setAdWidth(adWidth);
    }

    @ReactProp(name = "provider")
    public void setProvider(FeedAdView view, String provider) {
        view.setProvider(provider);
    }

    @ReactProp(name = "useCache")
    public void setUseCache(FeedAdView view, boolean useCache) {
        // When JavaScript removes the prop, React Native passes the annotation's default, false.
        view.setUseCache(useCache);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return directEvents("onAdError", "onAdClick", "onCloseAd", "onLayoutChanged");
    }

    // RN 直接事件：事件名 -> {registrationName: 事件名}
    static Map<String, Object> directEvents(String... names) {
        Map<String, Object> events = new HashMap<>();
        for (String name : names) {
            events.put(name, Collections.singletonMap("registrationName", name));
        }
        return events;
    }
}
