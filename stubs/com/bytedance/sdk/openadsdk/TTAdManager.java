/* Stand-in for the Pangle ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final String mAppId;

    TTAdManager(String appId) {
        mAppId = appId;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, mAppId);
    }

    /** The SDK asks for the permissions it wants; nothing to ask for here. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
