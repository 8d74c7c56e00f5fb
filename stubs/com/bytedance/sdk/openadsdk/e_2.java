package com.bytedance.sdk.openadsdk;

import java.util.Map;

/** Stand-in for the Pangle/GroMore ad SDK (not served): an app ad's compliance info. */
public interface e_2 {
    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getFunctionDescUrl();

    String getPermissionUrl();

    Map<String, String> getPermissionsMap();

    String getPrivacyUrl();

    String getRegNumber();

    String getRegUrl();
}
