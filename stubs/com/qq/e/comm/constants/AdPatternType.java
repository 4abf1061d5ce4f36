/* Stand-in for the Tencent GDT ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.qq.e.comm.constants;

public class AdPatternType {
    public static final int NATIVE_2IMAGE_2TEXT = 1;
    public static final int NATIVE_VIDEO = 2;
}
