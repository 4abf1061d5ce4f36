/* Stand-in for the Pangle ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

public class TTDrawFeedAd extends TTNativeAd {
    private final View mAdView;

    TTDrawFeedAd(Context context) {
        mAdView = new FrameLayout(context);
    }

    public interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDrawVideoListener(DrawVideoListener listener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setPauseIcon(Bitmap icon, int size) {
    }

    public View getAdView() {
        return mAdView;
    }
}
