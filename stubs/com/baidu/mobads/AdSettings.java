/* Stand-in for the Baidu ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.baidu.mobads;

public class AdSettings {
    public static void setSupportHttps(boolean supportHttps) {
    }
}
