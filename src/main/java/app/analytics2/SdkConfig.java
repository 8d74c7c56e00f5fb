/*
 * Static analytics settings shared across callers: a default node config (disabled, timeout 200),
 * a 60000 interval and a volatile last-update time starting at -1.
 */
package app.analytics2;

import app.common.TaggedHandle;

public abstract class SdkConfig {
    public static final String CONFIG_URL = "https://analytics.oceanengine.com/sdk/app/config";
    public static NodeConfig nodeConfig = new NodeConfig(false, 200);
    public static final TaggedHandle handle = new TaggedHandle(6);
    public static long intervalMillis = 60000;
    public static volatile long lastUpdateTime = -1;
}
