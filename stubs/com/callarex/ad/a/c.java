/* Stand-in for the FeiMa ad SDK's internals: the ad service cannot be reached here, so its ad is a blank video. */
package com.callarex.ad.a;

/** The video cache folder can't be used. */
public class c extends Exception {
    public c(String message) {
        super(message);
    }
}
