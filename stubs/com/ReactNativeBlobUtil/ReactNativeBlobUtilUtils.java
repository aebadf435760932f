/*
 * Stand-in for react-native-blob-util's ReactNativeBlobUtilUtils, written for this project: the real class
 * pulls in the whole module, OkHttp and React Native networking. Only normalizePath, for plain and file://
 * paths.
 */
package com.ReactNativeBlobUtil;

public class ReactNativeBlobUtilUtils {
    /** A plain path as it is, a file:// URI as its path; null for null or another scheme. */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            return path.substring("file://".length());
        }
        return path.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*") ? null : path;
    }
}
