/*
 * Callback for a file download's progress, for a failure with a code and tag, and for the finished
 * file.
 */
package com.aldavio.sdk.http.api.listener;

import java.io.File;

public interface DownloadCallback {
    void onProgress(long current, long total, int percent);

    void onFail(int code, Object tag);

    void onFinish(File file);
}
