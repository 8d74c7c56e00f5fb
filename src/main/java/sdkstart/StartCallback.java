package sdkstart;

import com.bytedance.sdk.openadsdk.d0_2;

import logging.Logger;

/** Callbacks given to an SDK's start, chosen by kind: 27 the GroMore start, whose outcome is logged. */
public final class StartCallback implements d0_2.Callback {
    public final int kind;

    public StartCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void success() {
        new Logger("AdManager").info("GroMore started");
    }

    @Override
    public void fail(int code, String message) {
        new Logger("AdManager").error("GroMore start failed: " + code + ", " + message);
    }
}
