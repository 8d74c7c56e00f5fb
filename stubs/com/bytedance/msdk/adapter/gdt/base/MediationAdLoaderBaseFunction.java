package com.bytedance.msdk.adapter.gdt.base;

/** Stand-in for the GroMore mediation SDK's adapter base (not served): the loader an adapter's ads report to. */
public class MediationAdLoaderBaseFunction {
}
