package com.bytedance.sdk.openadsdk;

import java.util.HashMap;

/** Stand-in for the Pangle/GroMore ad SDK (not served): the SDK config (TTAdConfig): app id a, flags, extras d, controller e. */
public class m_2 {
    public String a;
    public boolean b;
    public boolean c;
    public HashMap d;
    public j0_2 e;
    public int f;
    public boolean g;
}
