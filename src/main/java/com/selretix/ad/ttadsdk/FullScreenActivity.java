/*
 * Plays the full-screen video stored in AdBoss.fullAd when the activity is created, and finishes
 * the activity once the video closes. AdBoss.rewardPromise is rejected with code -1 when no ad is
 * stored, and resolved with true on close.
 */
package com.selretix.ad.ttadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.selretix.ad.AdBoss;

/**
 * 播放已加载的穿山甲全屏视频，关闭时把结果回给 JS
 */
public class FullScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTFullScreenVideoAd fullAd = AdBoss.fullAd;
        if (fullAd == null) {
            AdBoss.rewardPromise.reject("-1", "全屏视频广告还没有加载");
            finish();
            return;
        }
        // Cleared before showing, so a recreated activity cannot play the same ad twice; it takes
        // the reject path instead.
        AdBoss.fullAd = null;
        fullAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onAdClose() {
                AdBoss.rewardPromise.resolve(true);
                finish();
            }
        });
        fullAd.showFullScreenVideoAd(this);
    }
}
