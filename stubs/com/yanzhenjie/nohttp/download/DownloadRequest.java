package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Stand-in for NoHttp's DownloadRequest (NoHttp is served by no Maven registry): what to fetch and
 * where to put it. isRange resumes from a partial file, isDeleteOld deletes an existing file first.
 */
public class DownloadRequest {
    final String url;
    final RequestMethod method;
    final String fileFolder;
    final String fileName;
    final boolean isRange;
    final boolean isDeleteOld;

    public DownloadRequest(String url, RequestMethod method, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.method = method;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }
}
