/* Stand-in for the Tencent GDT ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    /** A blank ad fits any size. */
    public ADSize(int width, int height) {
    }
}
