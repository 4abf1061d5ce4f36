/* Stand-in for the Pangle ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager sAdManager;

    public static void init(Context context, String appId) {
        sAdManager = new TTAdManager(appId);
    }

    /** The manager, once init has started the SDK. */
    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
