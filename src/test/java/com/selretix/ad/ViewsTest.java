/*
 * Mounts each ad view through its manager with Host.mount, which sets props in order and idles the
 * main looper. It then checks what the view put in its container and which events reached JS. The
 * event helper returns the last map sent under an event name. The tests cover feed ads, a cached
 * feed ad, load errors, the 腾讯 and 百度 providers, draw ads in express and native form, and views
 * that stop laying out once detached.
 */
package com.selretix.ad;

import static com.selretix.ad.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.selretix.ad.ttadsdk.utils.DislikeDialog;
import com.selretix.ad.views.DrawFeedAdView;
import com.selretix.ad.views.FeedAdView;
import com.selretix.toolkits.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Host host = new Host();

    /**
     * Event payloads arrive as maps, so the cast lets tests read fields such as width or reason.
     */
    private Map<?, ?> event(String name) {
        return (Map<?, ?>) host.received.get(name);
    }

    @Test
    public void pangleFeedAdRendersAndAnswersClicksAndDislike() {
        host.init("appid", "5001");
        // With adWidth 300.0 the view reports onLayoutChanged with width 300 and height 0.
        FeedAdView view = host.mount("FeedAd", 11, "codeid", "feed-1", "adWidth", 300.0);
        ViewGroup container = view.findViewById(R.id.feed_container);
        assertEquals(1, container.getChildCount());
        assertEquals(300, event("onLayoutChanged").get("width"));
        assertEquals(0, event("onLayoutChanged").get("height"));

        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        ad.performClick();
        assertNotNull(event("onAdClick"));

        // The ad's first child opens the dislike dialog. Clicking row 1 picks the second reason,
        // 重复出现, removes the ad, sends onCloseAd with that reason, and dismisses the dialog.
        ad.getChildAt(0).performClick();
        DislikeDialog dialog = (DislikeDialog) ShadowDialog.getLatestDialog();
        // DislikeDialog sets a bare ListView as its content, so it is the only child of
        // android.R.id.content.
        ListView reasons = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        reasons.performItemClick(null, 1, 1);
        assertEquals(0, container.getChildCount());
        assertEquals("重复出现", event("onCloseAd").get("reason"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pangleFeedAdShowsTheCachedAdWithoutLoading() {
        host.init("appid", "5001");
        // The ad is loaded directly and parked in AdBoss.feedAd, the cache a FeedAd with useCache
        // reads.
        AdBoss.mTTAdNative.loadNativeExpressAd(new AdSlot.Builder().setCodeId("feed-1").build(),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        AdBoss.feedAd = ads.get(0);
                    }
                });
        idle();
        TTNativeExpressAd cached = AdBoss.feedAd;

        // With useCache the view shows the cached ad's own express view even though the codeid
        // differs and the provider is empty. It then clears the cache, so the ad is used only
        // once.
        FeedAdView view = host.mount("FeedAd", 12, "codeid", "feed-2", "useCache", true, "size", "large",
                "provider", "");
        ViewGroup container = view.findViewById(R.id.feed_container);
        assertSame(cached.getExpressAdView(), container.getChildAt(0));
        assertNull(AdBoss.feedAd);
    }

    @Test
    public void feedAdLoadErrorReachesJs() {
        // An empty app id makes the load fail. onAdError carries code 40000 inside a message
        // prefixed with 错误结果 loadNativeExpressAd onError.
        host.init("appid", "");
        host.mount("FeedAd", 13, "codeid", "feed-1", "adWidth", 300.0);
        assertEquals("错误结果 loadNativeExpressAd onError: 40000, no ad for an empty app id or code id",
                event("onAdError").get("message"));
    }

    @Test
    public void tencentFeedAdIsAddedAndRendered() {
        host.init("appid", "5001", "tx_appid", "tx-1");
        // Provider 腾讯 puts a NativeExpressADView in the container. An extra idle() runs before the
        // checks, and the reported height is 220.
        FeedAdView view = host.mount("FeedAd", 14, "provider", "腾讯", "codeid", "tx-feed", "adWidth", 300.0);
        idle();
        ViewGroup container = view.findViewById(R.id.feed_container);
        assertTrue(container.getChildAt(0) instanceof NativeExpressADView);
        assertEquals(300, event("onLayoutChanged").get("width"));
        assertEquals(220, event("onLayoutChanged").get("height"));
    }

    @Test
    public void viewsStopLayingOutEveryFrameOnceOffTheScreen() {
        host.init("appid", "5001");
        for (View view : new View[]{host.mount("FeedAd", 17, "codeid", "feed-1", "adWidth", 300.0),
                host.mount("DrawFeedAd", 24, "codeid", "draw-1", "is_express", "true")}) {
            host.activity.setContentView(view);
            host.activity.setContentView(new View(host.activity));
            // A one-element array gives the listener lambda a counter it can change.
            int[] layouts = {0};
            view.getViewTreeObserver().addOnGlobalLayoutListener(() -> layouts[0]++);
            idle();
            assertEquals(0, layouts[0]);
        }
    }

    @Test
    public void baiduBannerFillsTheViewOrShowsNoAd() {
        // With a bd app id set, BannerAd adds a Baidu AdView and reports height 100.
        host.init("appid", "5001", "bd_appid", "bd-1");
        FeedAdView banner = host.mount("BannerAd", 15, "codeid", "bd-banner", "adWidth", 300.0);
        ViewGroup container = banner.findViewById(R.id.feed_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(100, event("onLayoutChanged").get("height"));

        // An empty bd app id makes the AdView fail. FeedAd with provider 百度 then holds two
        // children, the second a TextView.
        host.init("appid", "5001", "bd_appid", "");
        FeedAdView failed = host.mount("FeedAd", 16, "provider", "百度", "codeid", "bd-banner", "adWidth", 300.0);
        ViewGroup failedContainer = failed.findViewById(R.id.feed_container);
        assertEquals(2, failedContainer.getChildCount());
        assertTrue(failedContainer.getChildAt(1) instanceof TextView);
    }

    @Test
    public void expressDrawAdIsAddedOnceRendered() {
        host.init("appid", "5001");
        // is_express is passed as a string, and "true" takes the express path, which adds one
        // child to video_layout.
        DrawFeedAdView view = host.mount("DrawFeedAd", 21, "codeid", "draw-1", "is_express", "true");
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.video_layout)).getChildCount());
    }

    @Test
    public void nativeDrawAdFillsItsViewsAndAnswersClicks() throws InterruptedException {
        host.init("appid", "5001");
        DrawFeedAdView view = host.mount("DrawFeedAd", 22, "codeid", "draw-1", "is_express", "false");
        // The native draw view is attached to the activity before its children and clicks are
        // checked.
        host.activity.setContentView(view);

        assertEquals(1, ((ViewGroup) view.findViewById(R.id.video_layout)).getChildCount());
        TextView name = view.findViewById(R.id.tvAdAppName);
        // The name text shows "@ " and onAdShow sends an empty headicon.
        assertEquals("@ ", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("", event("onAdShow").get("headicon"));

        name.performClick();
        assertNotNull(event("onAdClick"));
        // Clearing the event makes the next check prove btnAction sends its own onAdClick.
        host.received.remove("onAdClick");
        view.findViewById(R.id.btnAction).performClick();
        assertNotNull(event("onAdClick"));

        ImageButton like = view.findViewById(R.id.btn_likevideo);
        Drawable unliked = like.getDrawable();
        like.performClick();
        // The like button's new drawable may arrive later, so this polls up to 50 rounds of a 20
        // ms sleep plus idle() until it changes.
        for (int i = 0; i < 50 && (like.getDrawable() == null || like.getDrawable() == unliked); i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(like.getDrawable());
        assertNotSame(unliked, like.getDrawable());
    }

    @Test
    public void nativeDrawAdLoadErrorReachesJs() {
        // The native draw path reports its load failure the same way, prefixed with
        // loadDrawFeedAd.
        host.init("appid", "");
        host.mount("DrawFeedAd", 23, "codeid", "draw-1", "is_express", "false");
        assertEquals("错误结果 loadDrawFeedAd onError: 40000, no ad for an empty app id or code id",
                event("onAdError").get("message"));
    }
}
