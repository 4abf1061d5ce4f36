/* Stand-in for React Native's host: its JS bridge needs native libraries and a JS engine that cannot run here. */
package com.facebook.react;

public interface NativeModule {
    String getName();
}
