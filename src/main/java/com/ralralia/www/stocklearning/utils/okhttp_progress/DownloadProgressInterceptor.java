/*
 * Passes each response through with its body wrapped, so reading that body reports progress to the
 * listener. The wrapper forwards content type and length and builds a counting source on first
 * use. Progress is reported only as the caller reads the body, not when the response arrives.
 */
package com.ralralia.www.stocklearning.utils.okhttp_progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * des:下载进度拦截器，把响应体的读取进度交给 DownloadProgressListener
 */
public class DownloadProgressInterceptor implements Interceptor {

    private final DownloadProgressListener listener;

    public DownloadProgressInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The rebuilt response keeps the original status and headers; only the body is swapped.
        return response.newBuilder().body(new ProgressBody(response.body())).build();
    }

    private class ProgressBody extends ResponseBody {

        private final ResponseBody body;
        /**
         * Built on the first source() call and reused after that, so all reads pass through one
         * byte counter.
         */
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // At end of stream read returns -1, which must not be added. Example:
                        // reads of 8192, 4000 and then -1 on a 12192-byte body report 8192, 12192
                        // and 12192, with done true only on the last.
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        // Runs on whatever thread reads the body. contentLength is -1 when the
                        // server sends no length.
                        listener.update(totalBytesRead, body.contentLength(), bytesRead == -1);
                        return bytesRead;
                    }
                });
            }
            return source;
        }
    }
}
