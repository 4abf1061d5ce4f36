/* Stand-in for the FeiMa ad SDK's internals: the ad service cannot be reached here, so its ad is a blank video. */
package com.callarex.ad;

import android.util.Log;

import java.io.File;

/** Hears from the video cache on behalf of a RewardVideoAd. */
public class ReDownloadPorxy {
    public ReDownloadPorxy(RewardVideoAd rewardVideoAd) {
    }

    public void a(String url, File file) {
        Log.d("ReDownloadPorxy", "cached " + url + " at " + file);
    }
}
