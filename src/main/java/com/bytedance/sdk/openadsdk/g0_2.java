package com.bytedance.sdk.openadsdk;

import java.util.Collections;
import java.util.List;

/** The base of the permission kinds (com.dravatro.kit.permission.CameraPermission, …); r is listOf(one). */
public abstract class g0_2 {
    public static List r(Object element) {
        return Collections.singletonList(element);
    }
}
