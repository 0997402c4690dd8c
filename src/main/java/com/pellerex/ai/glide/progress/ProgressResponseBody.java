/*
 * Wraps an OkHttp response body so that reading it reports percent progress to a listener looked
 * up by URL in ImageDownloadProgress.LISTENER_MAP. Length and content type pass straight through
 * to the wrapped body. source() wraps the wrapped body's source once in a ProgressSource and
 * caches the buffered result, so every read goes through the counting code. The listener is looked
 * up only in the constructor, so it must be in the map before this body is built.
 */
package com.pellerex.ai.glide.progress;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody responseBody) {
        this.responseBody = responseBody;
        // Null when no listener is registered for the URL; reads then still count bytes but report
        // nothing.
        listener = ImageDownloadProgress.LISTENER_MAP.get(url);

    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            // Built on first call and cached, so repeated calls share one source and one running
            // byte count.
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private class ProgressSource extends ForwardingSource {
        /**
         * 总读取进度
         */
        long bytesRead = 0;

        int lastPercent;

        ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesReaded = super.read(sink, byteCount);
            long contentLength = responseBody.contentLength();

            // At end of stream the count is set to the full length, so a known length ends on
            // exactly 100.
            if (bytesReaded == -1) {
                // read complete
                bytesRead = contentLength;
            } else {
                bytesRead += bytesReaded;
            }
            // For example, 2500 bytes read of 10000 gives 25. If the length is unknown (-1) or
            // zero, no progress is reported until the end of the stream, which reports 100.
            int percent = contentLength > 0 ? (int) (bytesRead * 100f / contentLength) : (bytesReaded == -1 ? 100 : lastPercent);
            // Reports only changes, so several reads within the same percent give one callback.
            if (listener != null && percent != lastPercent) {
                listener.onProgress(percent);
            }

            // Once the full length has been read the listener is dropped, so later reads,
            // including the final -1 read, report nothing more.
            if (listener != null && bytesRead == contentLength) {
                listener = null;
            }
            lastPercent = percent;
            return bytesReaded;
        }
    }

}
