/*
 * Streams one URL's body with OkHttp into a file under the app's external movies directory, named
 * after the URL's last path segment. Progress reaches the listener as onPrepare, then either
 * onSuccess with the absolute path or onFailed with the exception. Every listener call is posted
 * to the main looper, so the calling worker thread never runs listener code itself. setListener
 * must be called before download(), because every path uses the listener.
 */
package com.android.guangyujing.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into the app's movies folder. download() blocks, so it runs on a worker
 * thread; the listener hears of it on the main thread.
 */
public class AndroidDownloadManager {

    private final Context context;
    private final String url;
    /**
     * Bound to the main looper, so the listener runs on the UI thread from whatever thread
     * download() is called.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AndroidDownloadManagerListener listener;

    public AndroidDownloadManager(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        // This is posted first through the same FIFO queue as the later posts, so onPrepare always
        // runs before onSuccess or onFailed.
        mainHandler.post(() -> listener.onPrepare());
        // Stays null until the target path is known, so a failure before that point has no partial
        // file to delete.
        File file = null;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx answer becomes an IOException, so it takes the same failure path as a
            // network error.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            dir.mkdirs();
            // An existing file of the same name is overwritten by the FileOutputStream below.
            file = new File(dir, Uri.parse(url).getLastPathSegment());
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // Copied into a local so the posted lambda captures an effectively final value.
            String path = file.getAbsolutePath();
            mainHandler.post(() -> listener.onSuccess(path));
        } catch (IOException | RuntimeException e) {
            // Removes the partly written file, so a failed download leaves nothing in the movies
            // folder.
            if (file != null) {
                file.delete();
            }
            mainHandler.post(() -> listener.onFailed(e));
        }
    }
}
