package com.pellerex.ai.stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in backend once for the whole test run, before the first test, on a free port of
 * 127.0.0.1, and points the app's base-URL setting (system property "pellerex.server") at it. The
 * app reads that setting once, when its API class loads during the first test, so it must be set
 * before any test starts. Registered with surefire in pom.xml.
 */
public class StubServerForTests extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }

    @Override
    public void testStarted(Description description) throws Exception {
        start();
    }

    private static synchronized void start() throws Exception {
        if (System.getProperty("pellerex.server") == null) {
            System.setProperty("pellerex.server", StubServer.start(0).baseUrl);
        }
    }
}
