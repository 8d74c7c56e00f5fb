package com.bytedance.msdk.adapter.gdt;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;

import java.util.List;
import java.util.function.Function;

/** Stand-in for the GroMore mediation SDK's GDT adapter (not served): the draw-ad loader that load results are reported to. */
public class GdtDrawLoader extends MediationAdLoaderBaseFunction {
    private boolean notifiedFail;

    public void notifyAdFailed(int code, String message) {
        notifiedFail = true;
    }

    public void notifyAdSuccess(List ads) {
    }

    public boolean hasNotifyFail() {
        return notifiedFail;
    }

    /** The bridge function handed back with each ad; with no mediation SDK it answers null. */
    public Function<SparseArray<Object>, Object> getGMBridge() {
        return params -> null;
    }
}
