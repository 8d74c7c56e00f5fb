package com.aliyun.sls.android.producer;

/** Stand-in for the Aliyun SLS Android producer (not served): told the outcome of each send. */
public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
