/* Stand-in for React Native's host: its JS bridge needs native libraries and a JS engine that cannot run here. */
package com.facebook.react.bridge;

public interface WritableMap {
    void putString(String key, String value);

    void putInt(String key, int value);

    void putDouble(String key, double value);
}
