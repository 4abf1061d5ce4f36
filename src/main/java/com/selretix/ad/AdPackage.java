/*
 * Registers the app's ad-related native modules and view managers with React Native so JavaScript
 * can reach them over the bridge. The package keeps no state and passes the context it receives to
 * every module and view manager it creates.
 */
package com.selretix.ad;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.selretix.ad.modules.AdManager;
import com.selretix.ad.modules.FullScreenVideo;
import com.selretix.ad.modules.RewardVideo;
import com.selretix.ad.modules.RewardVideoFeiMa;
import com.selretix.ad.modules.Splash;
import com.selretix.ad.views.BannerAdManager;
import com.selretix.ad.views.DrawFeedAdManager;
import com.selretix.ad.views.FeedAdManager;
import com.selretix.toolkits.CheckApk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdPackage implements ReactPackage {
    /**
     * Declares no JavaScript modules; the shared empty list cannot be modified.
     */
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List createNativeModules(ReactApplicationContext reactApplicationContext) {
        // Each call builds a new list with new module instances.
        List modules = new ArrayList();
        modules.add(new RewardVideo(reactApplicationContext));
        modules.add(new RewardVideoFeiMa(reactApplicationContext));
        modules.add(new FullScreenVideo(reactApplicationContext));
        modules.add(new Splash(reactApplicationContext));
        modules.add(new AdManager(reactApplicationContext));
        // CheckApk lives in the toolkits package but is exposed to JavaScript through this same
        // list.
        modules.add(new CheckApk(reactApplicationContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove view managers
        // from it.
        return Arrays.<ViewManager>asList(
                new DrawFeedAdManager(reactApplicationContext),
                new BannerAdManager(reactApplicationContext),
                new FeedAdManager(reactApplicationContext)
        );
    }
}
