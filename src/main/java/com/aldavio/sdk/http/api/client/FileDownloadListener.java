/*
 * Forwards download events to a DownloadCallback: progress becomes bytes done, total bytes and a
 * whole percent, an error becomes the progress status and tag, and completion hands over the
 * downloaded File, while start and remove events are ignored.
 */
package com.aldavio.sdk.http.api.client;

import com.ft.sdk.http.okgo.model.Progress;
import com.ft.sdk.http.okserver.download.DownloadListener;
import com.aldavio.sdk.http.api.listener.DownloadCallback;

import java.io.File;

class FileDownloadListener extends DownloadListener {

    final FileDownloader downloader;
    final DownloadCallback listener;

    FileDownloadListener(FileDownloader downloader, Object tag, DownloadCallback listener) {
        super(tag);
        this.downloader = downloader;
        this.listener = listener;
    }

    @Override
    public void onStart(Progress progress) {

    }

    @Override
    public void onProgress(Progress progress) {

        // With totalSize 2000 and fraction 0.25 this reports 500, 2000 and 25; both casts cut off
        // any fraction.
        listener.onProgress((long) (progress.totalSize * progress.fraction), progress.totalSize, (int) (progress.fraction * 100));

        System.out.println("下载进度progress：" + progress.fraction);
    }

    @Override
    public void onError(Progress progress) {
        // The tag here is the progress tag, which FileDownloader sets to the download URL.
        listener.onFail(progress.status, progress.tag);
    }

    @Override
    public void onFinish(Object file, Progress progress) {

        // The finished object is taken to be a File.
        notifyFinish((File) file, progress);
    }

    @Override
    public void onRemove(Progress progress) {
    }

    public void notifyFinish(File file, Progress progress) {
        listener.onFinish(file);
    }
}
