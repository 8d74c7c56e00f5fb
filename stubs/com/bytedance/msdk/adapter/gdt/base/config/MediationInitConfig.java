package com.bytedance.msdk.adapter.gdt.base.config;

/** Stand-in for the GroMore mediation SDK's adapter base (not served): the init config handed to an adapter (its callers read no members). */
public interface MediationInitConfig {
}
