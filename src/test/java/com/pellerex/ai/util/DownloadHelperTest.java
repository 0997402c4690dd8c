/*
 * Runs DownloadHelper against an in-process HTTP server on loopback. setUp fills a 100,000-byte
 * patterned body and serves it at /file.bin, while /missing answers 404; tearDown stops the server
 * after each test. Result records each callback. The assertions read it right after download
 * returns, so the test relies on the callbacks having fired by then.
 */
package com.pellerex.ai.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The file downloader of the unlocked-content queue and of the certificates, against a loopback server. */
public class DownloadHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private final byte[] body = new byte[100_000];

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            // The cast wraps every 256 values, so a shifted or truncated copy shows up as a byte
            // mismatch.
            body[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which the test reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", ex -> {
            // Giving the exact length makes the server send a Content-Length header instead of a
            // chunked body.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/missing", ex -> {
            // A length of -1 tells the server to send no body at all.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static class Result implements DownloadHelper.DownloadCallback {
        /**
         * Starting at -1 tells a run with no onProgress call apart from one that reported 0.
         */
        int lastProgress = -1;
        File file;
        Exception error;

        @Override
        public void onProgress(int progress) {
            lastProgress = progress;
        }

        @Override
        public void onSuccess(File file) {
            this.file = file;
        }

        @Override
        public void onFailure(Exception e) {
            error = e;
        }
    }

    @Test
    public void downloadsIntoTheFolderOrReportsTheFailure() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // This subfolder doesn't exist yet, so the success case also requires the download to
        // create it.
        String dir = folder.getRoot().getPath() + "/download";

        Result ok = new Result();
        DownloadHelper.getInstance().download(base + "/file.bin", dir, "a.bin", ok);
        assertNull(ok.error);
        // The last progress report must reach exactly 100.
        assertEquals(100, ok.lastProgress);
        assertArrayEquals(body, Files.readAllBytes(ok.file.toPath()));

        Result missing = new Result();
        DownloadHelper.getInstance().download(base + "/missing", dir, "b.bin", missing);
        assertNotNull(missing.error);
        assertNull(missing.file);
        // A failed download must leave no partial file under the requested name.
        assertFalse(new File(dir, "b.bin").exists());
    }
}
