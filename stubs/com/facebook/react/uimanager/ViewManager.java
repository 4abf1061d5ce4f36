/* Stand-in for React Native's host: its JS bridge needs native libraries and a JS engine that cannot run here. */
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** The direct events the view sends, by name. */
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    /** The host's part: makes the view for a react tag, which events then carry. */
    public T createView(int reactTag, ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        return view;
    }

    /** The host's part: sets a prop by its @ReactProp name; JavaScript numbers come as doubles. */
    public void updateProperty(T view, String name, Object value) {
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop != null && prop.name().equals(name)) {
                try {
                    boolean isInt = method.getParameterTypes()[1] == int.class;
                    method.invoke(this, view, isInt ? ((Number) value).intValue() : value);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
        throw new IllegalArgumentException(getName() + " has no prop " + name);
    }
}
