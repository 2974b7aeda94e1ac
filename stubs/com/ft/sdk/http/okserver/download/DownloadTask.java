// Stand-in for OkGo's download task: writes the file into OkDownload's folder over OkHttp.
package com.ft.sdk.http.okserver.download;

import com.ft.sdk.http.okgo.OkGo;
import com.ft.sdk.http.okgo.model.Progress;
import com.ft.sdk.http.okgo.request.GetRequest;
import com.ft.sdk.http.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadTask {
    private final Object tag;
    private final GetRequest request;
    private String fileName;
    private DownloadListener listener;
    private Call call;

    public DownloadTask(Object tag, GetRequest request) {
        this.tag = tag;
        this.request = request;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * Stores nothing here, unlike OkDownload, which saves the task to its database.
     */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * OkDownload's pause instead keeps the partial file, and the next start resumes from it.
     */
    public void pause() {
        call.cancel();
    }

    // 暂停即取消, 再 start 从头下载
    public void start() {
        final File file = new File(OkDownload.getInstance().folder, fileName);
        report(1, 0, 0, null);
        call = OkGo.getInstance().client.newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    report(4, 0, 0, null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                long total = response.body().contentLength();
                long done = 0;
                int percent = -1;
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream();
                     FileOutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0 && done * 100 / total != percent) {
                            percent = (int) (done * 100 / total);
                            report(2, total, done, null);
                        }
                    }
                    report(5, done, done, file);
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        report(4, total, done, null);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    // 状态快照交给主线程的监听
    private void report(final int status, long total, long done, final File file) {
        final Progress p = new Progress();
        p.status = status;
        p.totalSize = total;
        p.fraction = total > 0 ? (float) done / total : 0;
        p.tag = tag;
        OkGo.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (status == 1) {
                    listener.onStart(p);
                } else if (status == 2) {
                    listener.onProgress(p);
                } else if (status == 4) {
                    listener.onError(p);
                } else if (status == 5) {
                    listener.onFinish(file, p);
                }
            }
        });
    }
}
