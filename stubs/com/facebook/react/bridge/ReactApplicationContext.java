/* Stand-in for React Native's host: its JS bridge needs native libraries and a JS engine that cannot run here. */
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context);
    }
}
