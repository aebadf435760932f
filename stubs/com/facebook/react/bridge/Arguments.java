/*
 * Stand-in for React Native (react-android), written for this project: its bridge is native code built
 * for Android devices and cannot load on this JVM. Only the members the app calls, doing the host's part
 * plainly; JavaScript is absent, so calls meant for it are written to the log.
 */
package com.facebook.react.bridge;

import android.os.Bundle;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** Copies the bundle's values; a nested bundle becomes a nested map. */
    public static WritableMap fromBundle(Bundle bundle) {
        JavaOnlyMap map = new JavaOnlyMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.put(key, value instanceof Bundle ? fromBundle((Bundle) value) : value);
        }
        return map;
    }
}
