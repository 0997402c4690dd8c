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
    /**
     * Both hooks call start(). Whichever runs first starts the server, and the property check
     * makes every later call a no-op.
     */
    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }

    @Override
    public void testStarted(Description description) throws Exception {
        start();
    }

    /**
     * synchronized so that parallel calls start a single server.
     */
    private static synchronized void start() throws Exception {
        // If the property was set before the run, no server starts here and the two properties
        // below stay unset.
        if (System.getProperty("pellerex.server") == null) {
            StubServer server = StubServer.start(0);
            System.setProperty("pellerex.server", server.baseUrl);
            System.getProperties().put(COUNTERS, server.store.counters);
            System.getProperties().put(REPORTS, server.store.reports);
        }
    }

    /*
     * What the server holds and no call of the app reads back (its counters, "type:id:field", and
     * the reports it took), for the tests to check. Robolectric loads the test classes apart from
     * this listener, so the two are handed on in the system properties, as plain java.util objects.
     */
    private static final String COUNTERS = "pellerex.server.counters";
    private static final String REPORTS = "pellerex.server.reports";

    @SuppressWarnings("unchecked")
    public static int counter(String key) {
        // A key the server never counted reads as 0.
        return ((java.util.Map<String, Integer>) System.getProperties().get(COUNTERS)).getOrDefault(key, 0);
    }

    /** The reports taken so far, as JSON text. */
    public static String reports() {
        return String.valueOf(System.getProperties().get(REPORTS));
    }
}
