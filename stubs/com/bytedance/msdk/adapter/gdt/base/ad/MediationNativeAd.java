package com.bytedance.msdk.adapter.gdt.base.ad;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;

import java.util.function.Function;

/**
 * Stand-in for the GroMore mediation SDK's adapter base (not served): a native ad answering the
 * mediation SDK's calls. With no mediation SDK there is no bidding and no price.
 */
public class MediationNativeAd {
    public MediationNativeAd(MediationAdLoaderBaseFunction loader, Function bridge) {
    }

    public ValueSet values() {
        return null;
    }

    public Object applyFunction(int id, SparseArray values, Class type) {
        return null;
    }

    public Object call(int id, ValueSet values, Class type) {
        return null;
    }

    public boolean isServerBidding() {
        return false;
    }

    public boolean isClientBidding() {
        return false;
    }

    public boolean isMultiBidding() {
        return false;
    }

    public double getCpm() {
        return 0;
    }

    public void notifyNativeValue(SparseArray values) {
    }
}
