/*
 * Routes ad lifecycle events to the session object given at construction. Each event arrives as a
 * SparseArray and is read through a ValueSet, and the integer under key -99999987 picks the case.
 * Several cases cast the session to t0_2 and take its b field as the target. They pass the target
 * an AdsECPMExtra built from the mediation manager's show eCPM, or from a null eCPM when there is
 * no manager. Two cases instead serialize a LoadAdResult list to the JsCallback held by the
 * target: one reports a show failure and one a reward result. Every path returns null.
 */
package com.lorradex.ads;

import app.json.BooleanValue;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.t0_2;


import com.lorradex.ad.AdInstance;
import com.lorradex.runtime.AdRuntime;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.a1_2;
import com.dravatro.kit.ad.AdAction;
import com.dravatro.kit.ad.AdLoadParams;
import com.dravatro.kit.ad.AdsECPMExtra;
import com.dravatro.kit.ad.LoadAdResult;
import com.dravatro.kit.ad.AdPlugin;


import java.util.function.Function;

import aderror.AdError;

import app.ads.error.AdsErrorType;

import mediation.MediationManager;

import mediation.EcpmInfo;

import app.json.JsonObject;

import ads.bridge.AdManager;

import bridge.model.JsCallback;


import com.lorradex.meta.SdkVersion;

@SdkVersion(version = {0, 1, 88, 15})
public class AdEventHandler implements Function<SparseArray<Object>, Object> {
    // Set once by the constructor and may be null, in which case apply ignores every request.
    public final a1_2 adSession;

    public AdEventHandler(a1_2 session) {
        this.adSession = session;
    }

    @Override
    public Object apply(SparseArray<Object> request) {
        a1_2 listener = this.adSession;
        // A null session makes apply return null before the request is wrapped or read.
        if (listener == null) {
            return null;
        }
        ValueSet valueSet = AdRuntime.wrap(request).getValues();
        // Codes that match no case reach the final return null, so an unknown code is silently
        // ignored rather than raising an error.
        switch (valueSet.intValue(-99999987)) {
            case 121101: {
                // The cast assumes the session is a t0_2; any other a1_2 implementation throws
                // ClassCastException here.
                t0_2 callback = (t0_2) listener;
                // getClass() throws NullPointerException on a null reference and otherwise has no
                // effect; the logger lookup below behaves the same way on its result.
                callback.getClass();
                AdManager.getLogger(AdManager.INSTANCE).getClass();
                t0_2 target = (t0_2) callback.b;
                MediationManager mediationManager = ((AdInstance) callback.c).getMediationManager();
                // When getMediationManager returns null, a null EcpmInfo is handed to buildAdInfo
                // unchanged.
                target.O(AdManager.buildAdInfo(AdManager.INSTANCE, mediationManager != null ? mediationManager.getShowEcpm() : null));
                return null;
            }

            case 121102: {
                t0_2 callback = (t0_2) listener;
                callback.getClass();
                AdManager.getLogger(AdManager.INSTANCE).getClass();
                t0_2 target = (t0_2) callback.b;
                MediationManager mediationManager = ((AdInstance) callback.c).getMediationManager();
                target.L(AdManager.buildAdInfo(AdManager.INSTANCE, mediationManager != null ? mediationManager.getShowEcpm() : null));
                return null;
            }

            case 121103: {
                t0_2 callback = (t0_2) listener;
                callback.getClass();
                AdManager.getLogger(AdManager.INSTANCE).getClass();
                ((t0_2) callback.b).M();
                // Release runs only after the target's M call returns, so an exception thrown from
                // M skips it.
                AdManager.releaseRewardAd((String) callback.d);
                return null;
            }

            case 121104: {
                ((t0_2) listener).getClass();
                AdManager.getLogger(AdManager.INSTANCE).getClass();
                return null;
            }

            case 121105: {
                t0_2 callback = (t0_2) listener;
                callback.getClass();
                AdManager.getLogger(AdManager.INSTANCE).getClass();
                t0_2 target = (t0_2) callback.b;
                ((JsCallback) target.b).dispatch(CollectionsKt.listOf(new LoadAdResult[]{new LoadAdResult(AdAction.ERROR, new AdError(AdsErrorType.SHOW_FAILED, ((AdPlugin) target.c).pluginName, 0L, "Ads(" + ((AdLoadParams) target.d).type + "/" + ((AdLoadParams) target.d).id + ") failed to show").toJson())}), LoadAdResult.Companion.serializer());
                return null;
            }

            case 121106: {
                valueSet.booleanValue(0);
                valueSet.intValue(1);
                valueSet.stringValue(2);
                valueSet.intValue(3);
                valueSet.stringValue(4);
                listener.getClass();
                return null;
            }

            case 121107: {
                // Slot 0 supplies the flag that becomes rewardResult in the payload below.
                boolean booleanValue = valueSet.booleanValue(0);
                valueSet.intValue(1);
                Bundle bundle = (Bundle) valueSet.objectValue(2, Bundle.class);
                t0_2 callback = (t0_2) listener;
                callback.getClass();
                AdManager.getLogger(AdManager.INSTANCE).getClass();
                t0_2 target = (t0_2) callback.b;
                MediationManager mediationManager = ((AdInstance) callback.c).getMediationManager();
                EcpmInfo ecpmInfo = mediationManager != null ? mediationManager.getShowEcpm() : null;
                AdsECPMExtra ecpmExtra = AdManager.buildAdInfo(AdManager.INSTANCE, ecpmInfo);
                ((JsCallback) target.b).dispatch(CollectionsKt.listOf(new LoadAdResult[]{new LoadAdResult(AdAction.REWARD_COMPLETE, new JsonObject(MapsKt.mapOf(new Pair[]{new Pair("rewardResult", new BooleanValue(booleanValue)), new Pair("ecpm", ecpmExtra.toJson())})))}), LoadAdResult.Companion.serializer());
                return null;
            }

            case 121108: {
                t0_2 callback = (t0_2) listener;
                callback.getClass();
                AdManager.getLogger(AdManager.INSTANCE).getClass();
                t0_2 target = (t0_2) callback.b;
                MediationManager mediationManager = ((AdInstance) callback.c).getMediationManager();
                // Uses the same eCPM lookup as the first case, with the result handed to Q instead
                // of O.
                target.Q(AdManager.buildAdInfo(AdManager.INSTANCE, mediationManager != null ? mediationManager.getShowEcpm() : null));
                return null;
            }
        }
        return null;
    }
}
