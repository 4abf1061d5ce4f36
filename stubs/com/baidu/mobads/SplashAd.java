/* Stand-in for the Baidu ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/** Puts a blank splash in the container, presents it, and dismisses it when its time is up. */
public class SplashAd {
    private static final long SHOW_MILLIS = 5000;

    public SplashAd(Context context, ViewGroup container, SplashLpCloseListener listener, String adPlaceId,
                    boolean canClick) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(adPlaceId)) {
            handler.post(() -> listener.onAdFailed("no ad for an empty place id"));
            return;
        }
        View splash = new View(context);
        if (canClick) {
            splash.setOnClickListener(v -> listener.onAdClick());
        }
        container.addView(splash, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(listener::onAdPresent);
        handler.postDelayed(listener::onAdDismissed, SHOW_MILLIS);
    }
}
