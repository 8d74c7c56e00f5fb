/*
 * Adapts a value snapshot to the e_2 interface, supplying the app name, version, developer,
 * registration number, several URLs and a permissions map. The constructor fetches the snapshot
 * once from the invoker. Each getter then reads the cached ValueSet by its own key, so none of
 * them calls the invoker again.
 */
package com.lorradex.ad;

import android.util.SparseArray;

import com.lorradex.meta.SdkVersion;
import com.lorradex.runtime.AdRuntime;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.e_2;

import java.util.Map;
import java.util.function.Function;

@SdkVersion(version = {0, 1, 658, 86})
public class ComplianceInfoWrapper implements e_2 {
    // Holds the shared empty set unless the constructor's request returns a SparseArray.
    public ValueSet values = AdRuntime.EMPTY_VALUES;
    public final Function<SparseArray<Object>, Object> invoker;

    public ComplianceInfoWrapper(Function<SparseArray<Object>, Object> invoker) {
        // Null falls back to the shared empty invoker before the snapshot request is made.
        this.invoker = invoker == null ? AdRuntime.EMPTY_INVOKER : invoker;

        // Ask the invoker for the compliance info's value snapshot
        SparseArray<Object> params = new SparseArray<>();
        params.put(-99999987, -99999986);
        params.put(-99999985, SparseArray.class);
        Object handledReturn = this.invoker.apply(params);

        if (handledReturn instanceof SparseArray) {
            this.values = AdRuntime.wrap((SparseArray) handledReturn).getValues();
        }
    }

    @Override
    public String getAppName() {
        return this.values.stringValue(250001);
    }

    @Override
    public String getAppVersion() {
        return this.values.stringValue(250002);
    }

    @Override
    public String getDeveloperName() {
        return this.values.stringValue(250003);
    }

    @Override
    public String getFunctionDescUrl() {
        return this.values.stringValue(250007);
    }

    @Override
    public String getPermissionUrl() {
        return this.values.stringValue(250005);
    }

    @Override
    public Map<String, String> getPermissionsMap() {
        // objectValue receives the raw Map class, so the String key and value types are assumed at
        // this point rather than checked.
        return this.values.objectValue(250006, Map.class);
    }

    @Override
    public String getPrivacyUrl() {
        return this.values.stringValue(250004);
    }

    @Override
    public String getRegNumber() {
        return this.values.stringValue(250008);
    }

    @Override
    public String getRegUrl() {
        return this.values.stringValue(250009);
    }
}
