/* Stand-in for the Pangle ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
