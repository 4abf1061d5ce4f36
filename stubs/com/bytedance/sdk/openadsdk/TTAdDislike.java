/* Stand-in for the Pangle ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
