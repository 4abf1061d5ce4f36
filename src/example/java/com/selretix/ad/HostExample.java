/*
 * Drives each ad module and view manager of the plug-in under Robolectric the way a React Native
 * host would, and prints what every promise, callback and view would hand back to JavaScript.
 * After AdManager-style init with the three app ids, each module call is followed by idle() before
 * the next step, so that work the SDKs post to the main looper has run. Activities that the
 * modules start are not launched by Robolectric, so each one is taken from the shadow activity and
 * built here by hand.
 */
package com.selretix.ad;

import static com.facebook.react.bridge.JavaOnlyMap.of;
import static com.selretix.ad.Host.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.selretix.ad.bdadsdk.BDSplashActivity;
import com.selretix.ad.modules.FullScreenVideo;
import com.selretix.ad.modules.RewardVideo;
import com.selretix.ad.modules.RewardVideoFeiMa;
import com.selretix.ad.modules.Splash;
import com.selretix.ad.ttadsdk.FullScreenActivity;
import com.selretix.toolkits.CheckApk;
import com.selretix.toolkits.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Plays the React Native app's host for the plug-in, on Android under Robolectric: loads AdPackage, calls every
 * module and mounts every view as JavaScript would, and prints what JavaScript receives.
 * Run with: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws InterruptedException {
        Host host = new Host(true);
        Activity activity = host.activity;
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a7c0ffee");
        // The keys appid, tx_appid and bd_appid match the option names AdManager.init reads.
        host.init("appid", "5001121", "tx_appid", "1110387412", "bd_appid", "e866cfb0");

        FullScreenVideo fullScreen = host.module("FullScreenVideo");
        fullScreen.loadAd(of("codeid", "945123456"), host.promise("FullScreenVideo.loadAd"));
        idle();
        fullScreen.startAd(of("codeid", "945123456"), host.promise("FullScreenVideo.startAd"));
        idle();
        // FullScreenActivity reads AdBoss.fullAd in onCreate. The idle after it lets the posted
        // close callback settle AdBoss.rewardPromise before the next module runs.
        Robolectric.buildActivity(FullScreenActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup();
        idle();

        RewardVideo reward = host.module("RewardVideo");
        reward.loadAd(of("codeid", "945654321"), host.promise("RewardVideo.loadAd"));
        idle();
        // The ad that loadAd stored is still waiting in rewardAd, so startAd plays it instead of
        // loading the codeid again.
        reward.startAd(of("codeid", "945654321"), host.promise("RewardVideo.startAd"));
        idle();

        RewardVideoFeiMa feiMa = host.module("RewardVideoFeiMa");
        feiMa.loadAd(of("appid", "fm-1001", "codeid", "fm-2002"), host.promise("RewardVideoFeiMa.loadAd"));
        feiMa.startAd(of("appid", "fm-1001", "codeid", "fm-2002"), host.promise("RewardVideoFeiMa.startAd"));

        ((Splash) host.module("Splash")).startAd(of("codeid", "7112233"));
        // The permissions are granted before setup() runs the splash activity's lifecycle.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Splash.startAd uses startActivity, not startActivityForResult, so the intent comes from
        // getNextStartedActivity.
        BDSplashActivity splash = Robolectric.buildActivity(BDSplashActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        System.out.println("Splash: splash views in adsRl " + ((ViewGroup) splash.findViewById(R.id.adsRl)).getChildCount());
        // Advances the main looper's clock by five seconds, so that posts delayed within that
        // window run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("Splash: finished after it was dismissed " + splash.isFinishing());

        CheckApk checkApk = host.module("CheckApk");
        // The app's own package is installed and the other is not, so both outcomes of each call
        // are printed.
        for (String packageName : new String[]{activity.getPackageName(), "com.example.absent"}) {
            checkApk.isPackageInstalled(packageName, host.callback("CheckApk.isPackageInstalled " + packageName));
            checkApk.getVersionName(packageName, host.promise("CheckApk.getVersionName " + packageName));
        }

        // adWidth is a double, as JavaScript numbers are, although FeedAdManager.setAdWidth takes
        // an int.
        host.mount("FeedAd", 1, "codeid", "901234567", "adWidth", 300.0);
        host.mount("FeedAd", 2, "provider", "腾讯", "codeid", "5060295460765937", "adWidth", 300.0);
        idle();
        host.mount("FeedAd", 3, "provider", "百度", "codeid", "2015351", "adWidth", 300.0);
        // is_express is the string "true" because DrawFeedAdManager.setIsExpress takes a String,
        // not a boolean.
        ViewGroup express = host.mount("DrawFeedAd", 4, "codeid", "945111111", "is_express", "true");
        System.out.println("DrawFeedAd express: ad views in video_layout "
                + ((ViewGroup) express.findViewById(R.id.video_layout)).getChildCount());
        host.mount("DrawFeedAd", 5, "codeid", "945222222", "is_express", "false");
        // No provider prop is passed, because BannerAdManager sets it when it creates the view.
        host.mount("BannerAd", 6, "codeid", "2015352", "adWidth", 300.0);
    }
}
