// Stand-in for OkGo's download manager.
package com.ft.sdk.http.okserver;

import com.ft.sdk.http.okgo.request.GetRequest;
import com.ft.sdk.http.okserver.download.DownloadTask;

public class OkDownload {
    private static final OkDownload instance = new OkDownload();
    public String folder;

    public static OkDownload getInstance() {
        return instance;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /**
     * Always a new task here; OkDownload reuses the task stored under that tag.
     */
    public static DownloadTask request(String tag, GetRequest request) {
        return new DownloadTask(tag, request);
    }
}
