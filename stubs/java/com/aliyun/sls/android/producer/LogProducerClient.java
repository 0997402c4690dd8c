package com.aliyun.sls.android.producer;

import java.util.ArrayDeque;

/**
 * Plain stand-in for the Aliyun SLS log producer client (no registry serves the SDK): it keeps the logs in
 * memory, dropping the oldest past the configured count, and sends nothing.
 */
public class LogProducerClient {
    private final LogProducerConfig config;
    private final ArrayDeque<Log> logs = new ArrayDeque<>();

    /**
     * The callback is ignored here; the SDK's client reports each send through it.
     */
    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) throw new LogProducerException("config is required");
        this.config = config;
    }

    public synchronized void addLog(Log log, int flush) {
        logs.addLast(log);
        while (logs.size() > config.maxLogCount) logs.removeFirst();
    }
}
