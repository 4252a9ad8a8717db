package com.privanex;

/**
 * Name of the app's own JPush message permission. It must match the manifest declaration.
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.privanex.permission.JPUSH_MESSAGE";
    }
}
