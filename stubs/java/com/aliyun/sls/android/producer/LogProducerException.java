package com.aliyun.sls.android.producer;

/** Stand-in for the Aliyun SLS producer's exception (no registry serves the SDK). */
public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}
