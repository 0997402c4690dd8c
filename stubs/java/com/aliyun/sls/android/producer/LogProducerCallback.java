package com.aliyun.sls.android.producer;

/** Stand-in for the Aliyun SLS producer's send callback (no registry serves the SDK). */
public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
