// Stand-in for OkGo's download progress.
package com.ft.sdk.http.okgo.model;

public class Progress {
    // status: 1 开始, 2 下载中, 4 出错, 5 完成
    public long totalSize;
    public float fraction;
    public int status;
    public Object tag;
}
