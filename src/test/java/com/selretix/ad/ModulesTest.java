/*
 * Drives each native module through Host the way JavaScript would. Arguments are maps from
 * JavaOnlyMap.of, and promises and callbacks put their results into host.received under a label.
 * idle() then runs what the ad code posted to the main looper. The tests check the static state in
 * AdBoss, activities started with and without a result, toasts, permission requests, and the
 * events sent back to JS. AdBoss fields are static and outlive a test, so tests that depend on one
 * reset it first.
 */
package com.selretix.ad;

import static com.facebook.react.bridge.JavaOnlyMap.of;
import static com.selretix.ad.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, react context
     * and received map.
     */
    private final Host host = new Host();

    @Test
    public void initKeepsIdsAndStartsPangleForTheAdJobs() {
        FullScreenVideo fullScreen = host.module("FullScreenVideo");
        // With the shared ad client cleared, loadAd is expected to throw. It depends on the client
        // that init sets up.
        AdBoss.mTTAdNative = null;
        assertThrows(NullPointerException.class, () -> fullScreen.loadAd(of("codeid", "901"), host.promise("load")));

        // Ids are given as key, value pairs. The checks below show init keeps the tx and bd app
        // ids and the react context in AdBoss.
        host.init("appid", "5001", "tx_appid", "tx-1", "bd_appid", "bd-1");
        fullScreen.loadAd(of("codeid", "901"), host.promise("load"));
        // The load result arrives through the main looper, so the promise is read only after
        // idle() has run what was posted.
        idle();

        assertEquals("tx-1", AdBoss.tx_appid);
        assertEquals("bd-1", AdBoss.bd_appid);
        assertEquals(host.context, AdBoss.reactContext);
        assertEquals(true, host.received.get("load"));
    }

    @Test
    public void fullScreenVideoPlaysInItsActivityAndResolvesOnClose() {
        host.init("appid", "5001");
        FullScreenVideo fullScreen = host.module("FullScreenVideo");
        // startAd does not play the ad itself. It starts FullScreenActivity for a result with
        // request code 10000, as checked below.
        fullScreen.startAd(of("codeid", "901"), host.promise("start"));
        idle();

        ShadowActivity.IntentForResult started = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(10000, started.requestCode);
        assertEquals(FullScreenActivity.class.getName(), started.intent.getComponent().getClassName());
        // Robolectric only records the start, so the activity is built from the recorded intent.
        // The following idle() lets the ad finish, which resolves the start promise with true and
        // finishes the activity.
        FullScreenActivity activity = Robolectric.buildActivity(FullScreenActivity.class, started.intent).setup().get();
        idle();

        assertEquals(true, host.received.get("start"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullScreenVideoErrorPaths() {
        FullScreenVideo fullScreen = host.module("FullScreenVideo");
        // An empty app id makes loadAd fail with code 40000 and toast the message. fullAd is
        // cleared first so the later startAd finds nothing loaded.
        host.init("appid", "");
        AdBoss.fullAd = null;
        fullScreen.loadAd(of("codeid", "901"), host.promise("load"));
        idle();
        assertEquals("no ad for an empty app id or code id", ShadowToast.getTextOfLatestToast());

        host.init("appid", "5001");
        // With no loaded ad, startAd rejects with code -1 and leaves fullAd null.
        fullScreen.startAd(of("codeid", ""), host.promise("start"));
        idle();
        assertNull(AdBoss.fullAd);
        // Building FullScreenActivity with no extras and no loaded ad is expected to complete
        // setup without throwing.
        Robolectric.buildActivity(FullScreenActivity.class).setup();

        // Host promises keep only their first settlement, so these are the outcomes the code
        // reported first.
        assertEquals("rejected 40000: no ad for an empty app id or code id", host.received.get("load"));
        assertEquals("rejected -1: 全屏视频广告还没有加载", host.received.get("start"));
    }

    @Test
    public void rewardVideoResolvesWhetherTheRewardWasVerified() {
        host.init("appid", "5001");
        RewardVideo reward = host.module("RewardVideo");
        // Reward video runs load, then start, and each promise resolves true.
        reward.loadAd(of("codeid", "902"), host.promise("load"));
        idle();
        reward.startAd(of("codeid", "902"), host.promise("start"));
        idle();

        assertEquals(true, host.received.get("load"));
        assertEquals(true, host.received.get("start"));
    }

    @Test
    public void feiMaRewardVideoCachesPlaysAndTellsJs() throws InterruptedException {
        // RewardVideoFeiMa needs a device id from ANDROID_ID. A null one is the failure case
        // tested next.
        Settings.Secure.putString(host.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        RewardVideoFeiMa feiMa = host.module("RewardVideoFeiMa");
        // No idle() follows, so the AdSuccess event and the cached file must exist by the time
        // loadAd returns. For codeid fm-903 the file is MOBADVIDEO/fm-903.mp4 under external
        // storage.
        feiMa.loadAd(of("appid", "fm-app", "codeid", "fm-903"), host.promise("load"));

        assertTrue(host.received.containsKey("RewardVideo-AdSuccess"));
        File cached = new File(Environment.getExternalStorageDirectory(), "MOBADVIDEO/fm-903.mp4");
        assertTrue(cached.exists());

        // startAd also completes before returning. It sends play start, play complete, a reward
        // whose sessionId equals the codeid, and close, then resolves true.
        feiMa.startAd(of("appid", "fm-app", "codeid", "fm-903"), host.promise("start"));

        assertTrue(host.received.containsKey("RewardVideo-VideoPlayStart"));
        assertTrue(host.received.containsKey("RewardVideo-VideoPlayComplete"));
        assertEquals("fm-903", ((Map<?, ?>) host.received.get("RewardVideo-Reward")).get("sessionId"));
        assertTrue(host.received.containsKey("RewardVideo-VideoPlayClose"));
        assertEquals(true, host.received.get("start"));
    }

    @Test
    public void feiMaRewardVideoRejectsWhenTheAdFails() throws InterruptedException {
        // With no ANDROID_ID, startAd sends an AdFailed event with msg "no device id" and rejects
        // using AdFailed as the code.
        Settings.Secure.putString(host.activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        RewardVideoFeiMa feiMa = host.module("RewardVideoFeiMa");
        feiMa.startAd(of("appid", "fm-app", "codeid", "fm-904"), host.promise("start"));

        assertEquals("no device id", ((Map<?, ?>) host.received.get("RewardVideo-AdFailed")).get("msg"));
        assertEquals("rejected AdFailed: no device id", host.received.get("start"));
    }

    @Test
    public void feiMaRewardVideoTellsJsWhenItCannotCacheTheVideo() throws Exception {
        Settings.Secure.putString(host.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // A plain file named MOBADVIDEO blocks creating the cache directory, so loadAd reports
        // AdFailed with a message starting "can't cache videos in".
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MOBADVIDEO").createNewFile());
        RewardVideoFeiMa feiMa = host.module("RewardVideoFeiMa");
        feiMa.loadAd(of("appid", "fm-app", "codeid", "fm-906"), host.promise("load"));

        assertTrue(((Map<?, ?>) host.received.get("RewardVideo-AdFailed")).get("msg").toString()
                .startsWith("can't cache videos in"));
    }

    @Test
    public void splashShowsTheBaiduSplashAndFinishesWhenDismissed() {
        ((Splash) host.module("Splash")).startAd(of("codeid", "bd-905", "need_app_logo", false));
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("bd-905", intent.getStringExtra("codeid"));

        // Granting the three permissions up front lets the splash show the ad at once. The denied
        // case is covered in a later test.
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The activity's metadata is registered with the package manager. Its splash_title and
        // splash_title_color become the splash_name text and color.
        ActivityInfo info = new ActivityInfo();
        info.packageName = host.activity.getPackageName();
        info.name = BDSplashActivity.class.getName();
        info.metaData = new Bundle();
        info.metaData.putString("splash_title", "Selretix");
        info.metaData.putInt("splash_title_color", 0xff336699);
        shadowOf(host.activity.getPackageManager()).addOrUpdateActivity(info);
        BDSplashActivity splash = Robolectric.buildActivity(BDSplashActivity.class, intent).setup().get();
        idle();

        // adsRl holds the single splash ad view, while the holder and logo stay hidden.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.adsRl)).getChildCount());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_holder).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.appLogo).getVisibility());
        TextView name = splash.findViewById(R.id.splash_name);
        assertEquals("Selretix", name.getText().toString());
        assertEquals(0xff336699, name.getCurrentTextColor());
        assertFalse(splash.isFinishing());

        // SplashAd dismisses after 5000 ms, far beyond idle()'s 100 ms. The clock is moved five
        // seconds, and the dismissal finishes the activity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeavesWhenTheAdFails() {
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((Splash) host.module("Splash")).startAd(of("codeid", ""));
        BDSplashActivity splash = Robolectric.buildActivity(BDSplashActivity.class,
                shadowOf(host.activity).getNextStartedActivity()).setup().get();
        idle();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashAsksForPermissionsAndOpensSettingsWhenDenied() {
        ((Splash) host.module("Splash")).startAd(of("codeid", "bd-905"));
        BDSplashActivity splash = Robolectric.buildActivity(BDSplashActivity.class,
                shadowOf(host.activity).getNextStartedActivity()).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        splash.onRequestPermissionsResult(1000, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED});

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void checkApkAnswersForInstalledAndAbsentPackages() {
        // The package is installed with versionCode 7 and versionName 1.7, plus a launcher
        // activity so openApk can resolve a component.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.versionCode = 7;
        game.versionName = "1.7";
        shadowOf(host.activity.getPackageManager()).installPackage(game);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.game";
        launcher.activityInfo.name = "com.example.game.Main";
        shadowOf(host.activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game"),
                launcher);
        CheckApk checkApk = host.module("CheckApk");

        // isPackageInstalled answers through the callback's first argument. getVersionName for an
        // absent package resolves false rather than rejecting.
        checkApk.isPackageInstalled("com.example.game", host.callback("installed"));
        checkApk.isPackageInstalled("com.example.absent", host.callback("absent"));
        checkApk.getVersionCode("com.example.game", host.promise("code"));
        checkApk.getVersionName("com.example.game", host.promise("name"));
        checkApk.getVersionName("com.example.absent", host.promise("absentName"));
        assertEquals(true, host.received.get("installed"));
        assertEquals(false, host.received.get("absent"));
        assertEquals(7, host.received.get("code"));
        assertEquals("1.7", host.received.get("name"));
        assertEquals(false, host.received.get("absentName"));

        // openApk starts the launcher component registered above for the package.
        checkApk.openApk("com.example.game");
        assertEquals(new ComponentName("com.example.game", "com.example.game.Main"),
                shadowOf(host.activity).getNextStartedActivity().getComponent());

        checkApk.goToMarket(of("appID", "com.android.vending", "className", "com.android.vending.Market"),
                "com.example.game");
        Intent market = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", market.getDataString());
        assertEquals(new ComponentName("com.android.vending", "com.android.vending.Market"), market.getComponent());
    }
}
