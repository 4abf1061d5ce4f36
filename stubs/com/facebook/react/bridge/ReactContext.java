/* Stand-in for React Native's host: its JS bridge needs native libraries and a JS engine that cannot run here. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<Class<?>, JavaScriptModule> mJSModules = new HashMap<>();
    private Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** The host calls this when its activity comes to the front. */
    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /** The host installs the JS side of a module here. */
    public <T extends JavaScriptModule> void setJSModule(Class<T> jsInterface, T module) {
        mJSModules.put(jsInterface, module);
    }

    /**
     * Gives null for an interface never set; React Native builds a proxy for any.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(mJSModules.get(jsInterface));
    }
}
