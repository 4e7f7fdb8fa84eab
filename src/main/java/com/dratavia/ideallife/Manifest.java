/*
 * Declares one permission-name constant, reachable as Manifest.permission.JPUSH_MESSAGE.
 */
package com.dratavia.ideallife;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.dratavia.lixian.permission.JPUSH_MESSAGE";
    }
}
