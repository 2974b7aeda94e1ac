/*
 * Handles downloads started from the float menu's web page. Each one gets a new FileDownloader
 * that saves into the dialog's context. The listener also acts as the download's callback, so a
 * failure or a finished file is reported as a toast.
 */
package com.aldavio.sdk.gamesdk.module.floatwindow;

import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.aldavio.sdk.http.api.client.FileDownloader;
import com.aldavio.sdk.http.api.listener.DownloadCallback;
import com.aldavio.sdk.msdk.utils.ToastUtils;

import java.io.File;

/**
 * 网页中的下载
 */
class FloatDownloadListener implements DownloadListener, DownloadCallback {
    final FloatMenuDialog dialog;

    FloatDownloadListener(FloatMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        FileDownloader downloader = new FileDownloader();
        // The file name is guessed from the URL, content disposition and MIME type; a URL ending
        // in /game.apk with no disposition gives game.apk.
        downloader.download(dialog.context, url, URLUtil.guessFileName(url, contentDisposition, mimetype), this);
        downloader.start();
    }

    @Override
    public void onProgress(long current, long total, int percent) {
    }

    @Override
    public void onFail(int code, Object tag) {
        ToastUtils.showToast(dialog.context, "下载失败");
    }

    @Override
    public void onFinish(File file) {
        // The completion toast shows the saved file's path.
        ToastUtils.showToast(dialog.context, "下载完成：" + file.getPath());
    }
}
