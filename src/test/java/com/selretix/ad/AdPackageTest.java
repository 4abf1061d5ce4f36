/*
 * Builds AdPackage against a Robolectric-backed react context and collects the names of the native
 * modules and view managers it creates. It then checks them as sets against the expected names, so
 * order does not matter, but a missing or extra name fails.
 */
package com.selretix.ad;

import static org.junit.Assert.assertEquals;

import com.facebook.react.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class AdPackageTest {

    @Test
    public void hostGetsEveryModuleAndViewManager() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        AdPackage adPackage = new AdPackage();

        // A TreeSet gives failure messages a stable sorted order. Two modules sharing a name would
        // collapse into one entry here.
        Set<String> modules = new TreeSet<>();
        for (Object module : adPackage.createNativeModules(context)) {
            modules.add(((NativeModule) module).getName());
        }
        Set<String> managers = new TreeSet<>();
        for (ViewManager manager : adPackage.createViewManagers(context)) {
            managers.add(manager.getName());
        }

        assertEquals(Set.of("AdManager", "FullScreenVideo", "RewardVideo", "RewardVideoFeiMa", "Splash", "CheckApk"),
                modules);
        assertEquals(Set.of("FeedAd", "DrawFeedAd", "BannerAd"), managers);
    }
}
