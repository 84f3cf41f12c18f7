/*
 * Holds the GET_TASKS permission name as a string constant.
 */
package com.obbenix.stickyroll.huawei;

public final class Manifest {
    public static final class permission {
        public static final String GET_TASKS="android.permission.GET_TASKS";
    }
}
