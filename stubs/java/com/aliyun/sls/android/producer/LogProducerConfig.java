package com.aliyun.sls.android.producer;

import android.content.Context;

/**
 * Plain stand-in for the Aliyun SLS producer's settings (no registry serves the SDK). Logs are not sent, so only
 * the number of logs the client keeps in memory is used.
 */
public class LogProducerConfig {
    int maxLogCount = 65536;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret) throws LogProducerException {
        if (project == null || logstore == null) throw new LogProducerException("project and logstore are required");
    }

    public void setPacketLogBytes(int bytes) {
    }

    public void setPacketLogCount(int count) {
    }

    public void setPacketTimeout(int millis) {
    }

    public void setMaxBufferLimit(int bytes) {
    }

    public void setSendThreadCount(int count) {
    }

    public void setPersistent(int persistent) {
    }

    public void setPersistentFilePath(String path) {
    }

    public void setPersistentForceFlush(int flush) {
    }

    public void setPersistentMaxFileCount(int count) {
    }

    public void setPersistentMaxFileSize(int bytes) {
    }

    public void setPersistentMaxLogCount(int count) {
        maxLogCount = count;
    }
}
