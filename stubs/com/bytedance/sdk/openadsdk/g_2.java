package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/GroMore ad SDK (not served): controls an app ad's download. */
public interface g_2 {
    void cancelDownload();

    void changeDownloadStatus();
}
