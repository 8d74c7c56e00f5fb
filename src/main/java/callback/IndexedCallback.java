package callback;

import com.aliyun.sls.android.producer.LogProducerCallback;

import logging.Logger;

/** SDK callbacks, chosen by kind: 26 is told the outcome of each SLS send of TrackingManager, and logs a failure. */
public final class IndexedCallback implements LogProducerCallback {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
        if (resultCode != 0) {
            new Logger("TopTracking").error("send failed: " + resultCode + ", " + errorMessage);
        }
    }
}
