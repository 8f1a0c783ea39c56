/*
 * Callback for download progress: bytes read so far, total content length, and whether reading has
 * finished.
 */
package com.ralralia.www.stocklearning.utils.okhttp_progress;

/**
 * des:下载进度监听
 */
public interface DownloadProgressListener {

    void update(long bytesRead, long contentLength, boolean done);
}
