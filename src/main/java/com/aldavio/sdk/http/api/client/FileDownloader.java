/*
 * Builds a download task for one URL, saved under NetworkUtil's download folder with the given
 * file name, and reports through FileDownloadListener. download must run before start or pause,
 * which act on the task it stored; each download call replaces that task. The context passed in
 * must be an Activity.
 */
package com.aldavio.sdk.http.api.client;

import android.app.Activity;
import android.content.Context;

import com.ft.sdk.http.okgo.OkGo;
import com.ft.sdk.http.okserver.OkDownload;
import com.ft.sdk.http.okserver.download.DownloadTask;
import com.aldavio.sdk.http.api.listener.DownloadCallback;
import com.aldavio.sdk.msdk.utils.NetworkUtil;

public class FileDownloader {
    private DownloadTask task;
    private OkDownload downloader;

    public void download(Context context, String url, String fileName, DownloadCallback listener) {

        OkGo.getInstance().init(((Activity) context).getApplication());
        downloader = OkDownload.getInstance();
        //设置下载目录
        downloader.setFolder(NetworkUtil.getDownloadPath(context));

        // The URL serves as both the task tag and the listener tag, and save() stores the task
        // before the listener is registered.
        task  = OkDownload.request(url, OkGo.get(url))
                .fileName(fileName)
                .save()
                .register(new FileDownloadListener(this, url, listener));
    }

    public void start(){
        task.start();
    }

    public void pause(){
        task.pause();
    }
}
