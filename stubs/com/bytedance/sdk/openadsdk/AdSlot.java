package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle/GroMore ad SDK (not served): the ad request slot (AdSlot), its fields
 * as the app sets them (ad id a, size b/c, ... load type u).
 */
public class AdSlot {
    public String a;
    public int b;
    public int c;
    public float d;
    public float e;
    public int f;
    public boolean g;
    public boolean h;
    public String i;
    public String j;
    public int k;
    public int l;
    public boolean m;
    public String n;
    public int o;
    public String p;
    public int[] q;
    public String r;
    public String s;
    public String t;
    public TTAdLoadType u;
    public int v;
    public String w;
}
