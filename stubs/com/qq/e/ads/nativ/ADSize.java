/* Stand-in for the Tencent GDT ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    private final int mWidth;
    private final int mHeight;

    public ADSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
