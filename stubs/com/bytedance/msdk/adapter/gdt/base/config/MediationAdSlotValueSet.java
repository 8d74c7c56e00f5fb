package com.bytedance.msdk.adapter.gdt.base.config;

/** Stand-in for the GroMore mediation SDK's adapter base (not served): an ad slot's settings for GDT. */
public interface MediationAdSlotValueSet {
    Object getGdtVideoOption();
}
