/* Stand-in for the Pangle ad SDK: the ad service cannot be reached here, so every ad it gives is blank. */
package com.bytedance.sdk.openadsdk;

/** A reason a user may give for disliking an ad. */
public class FilterWord {
    private final String mName;

    public FilterWord(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
