package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Stand-in for Umeng common's UMConfigure (com.umeng.umsdk:common 9.8.9 is served, but its classes
 * carry no stack map frames and fail verification in the Robolectric sandbox, so it cannot be
 * loaded here). preInit keeps the key and channel, init marks the SDK initialised, and getOaid
 * answers as on a device with no OAID service: null.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String sAppkey;
    public static String sChannel;
    public static boolean isInit;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appkey, String channel) {
        sAppkey = appkey;
        sChannel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sAppkey = appkey;
        sChannel = channel;
        isInit = true;
    }

    public static boolean getInitStatus() {
        return isInit;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(null);
    }
}
