/*
 * Callbacks of AndroidDownloadManager, each delivered on the main thread: onPrepare first, then
 * onSuccess with the file's path or onFailed.
 */
package com.android.guangyujing.util;

/**
 * What a download reports, on the main thread.
 */
public interface AndroidDownloadManagerListener {

    void onPrepare();

    void onSuccess(String path);

    void onFailed(Throwable e);
}
