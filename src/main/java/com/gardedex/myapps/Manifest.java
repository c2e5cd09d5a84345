/*
 * Holds one permission name as a compile-time string constant.
 */
package com.gardedex.myapps;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.gardedex.ftvsctv.permission.C2D_MESSAGE";
    }
}
