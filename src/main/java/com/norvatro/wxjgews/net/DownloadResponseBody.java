/*
 * Wraps a response body so that reading its bytes also reports progress. source() builds a
 * buffered source once, over a forwarding source that counts bytes as they pass. That count goes
 * to the listener as a percentage of contentLength. Content type and length come straight from the
 * wrapped body.
 */
package com.norvatro.wxjgews.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载响应体，原样传递数据并把已读取的百分比报告给 DownloadListener
 */
public class DownloadResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final DownloadListener downloadListener;
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownloadListener downloadListener) {
        this.responseBody = responseBody;
        this.downloadListener = downloadListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built lazily and cached, so every reader shares one counting stream and the running
        // total is never reset.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // 读完时返回 -1，不计入
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // A length of zero or unknown (-1) skips reporting, which also avoids dividing by
                // zero. Example: 25,000 of 100,000 bytes gives 25,000 * 100 / 100,000 = 25,
                // computed in long before the int cast.
                if (responseBody.contentLength() > 0) {
                    downloadListener.onProgress((int) (totalBytesRead * 100 / responseBody.contentLength()));
                }
                return bytesRead;
            }
        };
    }
}
