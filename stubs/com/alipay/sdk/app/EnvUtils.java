package com.alipay.sdk.app;

/**
 * Stand-in for the Alipay SDK's EnvUtils (com.alipay.sdk.app, not served): keeps the environment
 * the app picks for the next payment (sandbox or online).
 */
public class EnvUtils {
    public enum EnvEnum { ONLINE, SANDBOX }

    private static EnvEnum env = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum value) {
        env = value;
    }
}
