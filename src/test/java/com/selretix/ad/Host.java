package com.selretix.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.NativeModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.selretix.ad.modules.AdManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays React Native's host: an activity, the react context resumed on it, AdPackage's modules and view managers,
 * and a JS side that keeps the last thing it got under each event name or promise label.
 */
public class Host implements RCTEventEmitter, DeviceEventManagerModule.RCTDeviceEventEmitter {
    /**
     * The activity is set up first because the context is built from its application.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
    public final Map<String, Object> received = new HashMap<>();
    private final Map<String, NativeModule> modules = new HashMap<>();
    private final Map<String, ViewManager> managers = new HashMap<>();
    private final boolean print;

    public Host(boolean print) {
        this.print = print;
        // The views lay themselves out on every frame: frames come only as the clock moves, or idling never ends.
        ShadowChoreographer.setPaused(true);
        // Resuming on the activity gives modules a current activity to start screens from.
        context.onHostResume(activity);
        // Events from views and modules land in this object instead of JavaScript.
        context.setJSModule(RCTEventEmitter.class, this);
        context.setJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class, this);
        AdPackage adPackage = new AdPackage();
        for (Object module : adPackage.createNativeModules(context)) {
            // Modules are keyed by getName, so a later module with the same name replaces an
            // earlier one.
            modules.put(((NativeModule) module).getName(), (NativeModule) module);
        }
        for (ViewManager manager : adPackage.createViewManagers(context)) {
            managers.put(manager.getName(), manager);
        }
    }

    public Host() {
        this(false);
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T module(String name) {
        // An unknown name gives null. A wrong type fails with ClassCastException where the caller
        // assigns the result.
        return (T) modules.get(name);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewManager> T manager(String name) {
        return (T) managers.get(name);
    }

    /** AdManager.init as JavaScript calls it, with the ids given as key, value, ... */
    public void init(Object... ids) {
        ((AdManager) module("AdManager")).init(JavaOnlyMap.of(ids));
    }

    /** Mounts a view through its manager and sets its props in the order given, as name, value, ... */
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T mount(String managerName, int reactTag, Object... props) {
        ViewManager manager = manager(managerName);
        T view = (T) manager.createView(reactTag, new ThemedReactContext(context, activity));
        // Props come in name, value pairs. An odd count throws on the last name.
        for (int i = 0; i < props.length; i += 2) {
            manager.updateProperty(view, (String) props[i], props[i + 1]);
        }
        // Lets posted loads and renders run before the caller looks at the view.
        idle();
        return view;
    }

    /** A JS promise: it settles once, and what it settles to is kept under its label. */
    public Promise promise(String label) {
        return new Promise() {
            private boolean settled;

            @Override
            public void resolve(Object value) {
                settle(value);
            }

            @Override
            public void reject(String code, String message) {
                // Tests compare against this exact text, e.g. "rejected -1: ..." for code -1.
                settle("rejected " + code + ": " + message);
            }

            private void settle(Object value) {
                // Only the first resolve or reject is kept, as with a JS promise. Later ones are
                // dropped.
                if (!settled) {
                    settled = true;
                    receive(label, value);
                }
            }
        };
    }

    public Callback callback(String label) {
        // Only the first argument is kept, so a call with no arguments throws.
        return args -> receive(label, args[0]);
    }

    @Override
    public void receiveEvent(int targetTag, String eventName, WritableMap event) {
        if (print) {
            // No newline here, so receive's line finishes it.
            System.out.print("view " + targetTag + " ");
        }
        receive(eventName, event);
    }

    @Override
    public void emit(String eventName, Object data) {
        receive(eventName, data);
    }

    private void receive(String name, Object value) {
        // A later value replaces an earlier one under the same name. Tests that expect a fresh
        // event remove the old one first.
        received.put(name, value);
        if (print) {
            System.out.println("JS <- " + name + " " + value);
        }
    }

    /** Lets a tenth of a second pass on the main looper, running what falls due, as Android would. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
