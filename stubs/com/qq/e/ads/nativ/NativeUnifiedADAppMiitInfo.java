package com.qq.e.ads.nativ;

/** Stand-in for the Tencent GDT ad SDK (not served): the app details of an app ad. */
public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    long getPackageSizeBytes();

    String getPermissionsUrl();

    String getPrivacyAgreement();

    String getVersionName();

    String getDescriptionUrl();
}
