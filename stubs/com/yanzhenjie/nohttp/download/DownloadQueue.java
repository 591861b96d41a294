package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for NoHttp's DownloadQueue (NoHttp is served by no Maven registry): downloads each
 * request into its file on a worker thread and reports to the listener on the main thread.
 */
public class DownloadQueue {
    private final ExecutorService workers;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadQueue(int threadPoolSize) {
        workers = Executors.newFixedThreadPool(threadPoolSize);
    }

    /**
     * Nothing here ever calls listener.onCancel; NoHttp calls it when a queued or running download
     * is canceled.
     */
    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        workers.execute(() -> {
            File file = new File(request.fileFolder, request.fileName);
            try {
                if (request.isDeleteOld) file.delete();
                long start = request.isRange && file.exists() ? file.length() : 0;
                HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
                c.setRequestMethod(request.method.name());
                if (start > 0) c.setRequestProperty("Range", "bytes=" + start + "-");
                int code = c.getResponseCode();
                if (code >= 400) throw new IOException("HTTP " + code + " for " + request.url);
                if (code != HttpURLConnection.HTTP_PARTIAL) start = 0;
                long length = c.getContentLengthLong();
                final long total = length < 0 ? -1 : start + length;
                final long range = start;
                final Headers headers = new Headers(c.getHeaderFields());
                main.post(() -> listener.onStart(what, range > 0, range, headers, total));
                file.getParentFile().mkdirs();
                InputStream in = c.getInputStream();
                FileOutputStream out = new FileOutputStream(file, start > 0);
                long done = start, began = SystemClock.elapsedRealtime();
                int last = -1;
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != last) {
                        last = progress;
                        final long speed = (done - range) * 1000 / Math.max(1, SystemClock.elapsedRealtime() - began);
                        main.post(() -> listener.onProgress(what, progress, total, speed));
                    }
                }
                out.close();
                in.close();
                c.disconnect();
                Logger.d("downloaded " + request.url + " to " + file);
                main.post(() -> listener.onFinish(what, file.getAbsolutePath()));
            } catch (Exception e) {
                Logger.d("download of " + request.url + " failed: " + e);
                main.post(() -> listener.onDownloadError(what, e));
            }
        });
    }

    /** Takes no new downloads; one already running finishes. */
    public void stop() {
        workers.shutdown();
    }
}
