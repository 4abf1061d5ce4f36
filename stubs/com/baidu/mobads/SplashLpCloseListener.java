/* Stand-in for the Baidu ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onLpClosed();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
