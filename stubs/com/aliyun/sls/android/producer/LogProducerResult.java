package com.aliyun.sls.android.producer;

/** Stand-in for the Aliyun SLS Android producer (not served): the outcome of addLog and of a send. */
public enum LogProducerResult {
    LOG_PRODUCER_OK, LOG_PRODUCER_INVALID, LOG_PRODUCER_SEND_NETWORK_ERROR
}
