/* Stand-in for React Native's host: its JS bridge needs native libraries and a JS engine that cannot run here. */
package com.facebook.react.bridge;

import java.util.HashMap;

/** A plain map that is both readable and writable, as the bridge hands it over. */
public class JavaOnlyMap extends HashMap<String, Object> implements ReadableMap, WritableMap {

    /** Builds a map from keys and values in turn, as JavaScript would send it. */
    public static JavaOnlyMap of(Object... keysAndValues) {
        JavaOnlyMap map = new JavaOnlyMap();
        // An odd count hits an index error here; React Native throws IllegalArgumentException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Override
    public boolean hasKey(String name) {
        return containsKey(name);
    }

    @Override
    public String getString(String name) {
        return (String) get(name);
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) get(name);
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        put(key, value);
    }
}
