/*
 * Sends real HTTP requests through API.request to a JDK HttpServer on loopback, checking both the
 * wire format and how answers reach ResponseListener. Before each test a fresh server starts on a
 * free port. Its handler records every request and replies with whatever answer and status hold at
 * that moment. send joins the builder's success and error callbacks into one listener and pumps
 * the main looper until one of its two slots fills. The tests cover POST form bodies, GET queries,
 * business error codes and the cache fallback on a failed request.
 */
package com.pellerex.ai.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.pellerex.ai.api.exception.BizException;
import com.pellerex.ai.ui.common.activity.ScreenDriver;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** API.request(...) against a server on loopback: the answer comes back parsed through ResponseListener. */
@RunWith(RobolectricTestRunner.class)
public class APITest {
    private HttpServer server;
    private String base;
    /**
     * Each test sets answer before sending, and the handler reads it on the server's thread when
     * the request arrives.
     */
    private String answer;
    /**
     * JUnit makes a new instance per test, so status starts at 200 each time, and only the cache
     * test raises it to 500.
     */
    private int status = 200;
    /**
     * Holds strings of the form METHOD URI BODY in arrival order, so a GET with no body ends in a
     * space.
     */
    private final List<String> received = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build base. A
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The request body is read in full before replying, so it can be recorded.
            in.transferTo(body);
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8"));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The Content-Length sent is the length in UTF-8 bytes, not in characters.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // stop(0) closes without waiting for exchanges to finish, so the port is freed before the
        // next test.
        server.stop(0);
    }

    @After
    public void noCallLeftInFlight() {
        ScreenDriver.callsAnswered();
    }

    /** Sends one request the way ApiRequest does and waits for the listener. */
    private Object[] send(API.RequestBuilder2 rb, Class<?> type) {
        // Slot 0 holds the success data and slot 1 an error message or exception, and whichever
        // fills first ends the wait.
        Object[] result = new Object[2];
        ResponseListener<Object> listener = new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                // A null success is stored as the string null, so the wait loop can tell it apart
                // from no answer yet.
                result[0] = data == null ? "null" : data;
            }

            @Override
            public void onMessage(String message) {
                result[1] = message;
            }

            @Override
            public void onError(Exception e) {
                result[1] = e;
            }
        };
        // Error toasts are turned off, so failures reach only the callbacks.
        rb.setShowErrorToast(false);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(t -> {
            // A BizException goes to onError with its code intact, while any other failure arrives
            // as its message only.
            if (t instanceof BizException) listener.onError((BizException) t);
            else listener.onMessage(t.getMessage());
        });
        rb.execute(type);
        long end = System.currentTimeMillis() + 10_000;
        // Idling the main looper runs whatever has been posted to it, where callbacks can land.
        // After ten seconds the loop gives up, and both slots may still be null.
        while (result[0] == null && result[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return result;
    }

    @Test
    public void requestReachesTheServerAndComesBackParsed() throws Exception {
        answer = "{\"code\":0,\"success\":true,\"msg\":\"\",\"data\":{\"name\":\"cat\",\"likes\":3}}";
        API.RequestBuilder2 rb = API.request(base + "/app/works/detail");
        // A list value is sent as the same key repeated, as ids=1&ids=2.
        rb.addParam("id", 7L).addParam("ids", Arrays.asList(1L, 2L));
        Object[] result = send(rb, JSONObject.class);

        JSONObject data = (JSONObject) result[0];
        assertEquals("cat", data.getString("name"));
        assertEquals(3, data.getInt("likes"));
        // With no setPost call the request goes out as POST with a form-encoded body.
        assertEquals("POST /app/works/detail id=7&ids=1&ids=2", received.get(0));
    }

    @Test
    public void getSendsTheQueryAndEmptyDataArrivesAsNull() {
        answer = "{\"code\":0,\"success\":true,\"data\":\"\"}";
        Object[] result = send((API.RequestBuilder2) API.request(base + "/app/user/preferenceCount").setPost(false).addParam("q", "a b"), JSONObject.class);

        // Data given as an empty string reaches onSuccess as null.
        assertEquals("null", result[0]);
        // The space in "a b" is encoded as %20 in the query, and the empty GET body leaves a
        // trailing space.
        assertEquals("GET /app/user/preferenceCount?q=a%20b ", received.get(0));
    }

    @Test
    public void businessErrorsCarryTheirCodeAndOtherFailuresTheirMessage() {
        answer = "{\"code\":40001,\"success\":false,\"msg\":\"not enough spirit\"}";
        Object[] result = send(API.request(base + "/app/ai/spirit/drawSame/checkCount"), JSONObject.class);
        // A success-false answer with code 40001 arrives as a BizException that carries both code
        // and msg.
        BizException e = (BizException) result[1];
        assertEquals(40001, e.getCode());
        assertEquals("not enough spirit", e.getMessage());

        String[] heard = new String[1];
        ResponseListener<String> spy = new ResponseListener<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onMessage(String message) {
                heard[0] = message;
            }
        };
        // spy overrides only onSuccess and onMessage, so ResponseListener's own onError is
        // expected to pass the exception's message to onMessage.
        spy.onError(e);
        assertEquals("not enough spirit", heard[0]);

        answer = "{\"code\":9,\"success\":false,\"msg\":\"x\"}";
        // With code 9 the failure arrives as a plain message naming the code, not as a
        // BizException.
        assertEquals("错误代码：9", send(API.request(base + "/a"), String.class)[1]);
    }

    @Test
    public void aFailedRequestFallsBackToTheCachedAnswer() {
        answer = "{\"success\":true,\"data\":\"styles-v1\"}";
        API.RequestBuilder2 first = API.request(base + "/app/works/ai/style/list");
        // REQUEST_FAILED_READ_CACHE keeps the successful answer and serves it when a later
        // identical request with the same mode fails.
        first.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        assertEquals("styles-v1", send(first, String.class)[0]);

        // Every answer after this point in the test is a 500.
        status = 500;
        API.RequestBuilder2 again = API.request(base + "/app/works/ai/style/list");
        again.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        assertEquals("styles-v1", send(again, String.class)[0]);

        API.RequestBuilder2 uncached = API.request(base + "/app/works/ai/style/list");
        // Without a cache mode the 500 surfaces as a message that contains the status code.
        assertTrue(((String) send(uncached, String.class)[1]).contains("500"));
    }
}
