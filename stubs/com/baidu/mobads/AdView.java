/* Stand-in for the Baidu ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import org.json.JSONObject;

/** A blank banner: ready and shown, or failed for an empty app sid or place id. */
public class AdView extends RelativeLayout {
    private static String sAppSid;
    private AdViewListener mListener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(sAppSid) || TextUtils.isEmpty(adPlaceId)) {
                mListener.onAdFailed("no ad for an empty app sid or place id");
            } else {
                mListener.onAdReady(this);
                mListener.onAdShow(new JSONObject());
            }
        });
    }

    public static void setAppSid(Context context, String appSid) {
        sAppSid = appSid;
    }

    public void setListener(AdViewListener listener) {
        mListener = listener;
    }
}
