/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.ki.videostatus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.pg.birthdayvideostatus2018.permission.C2D_MESSAGE";
    }
}
