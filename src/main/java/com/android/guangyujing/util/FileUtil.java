package com.android.guangyujing.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Files the app keeps.
 */
public class FileUtil {

    /**
     * Tells the media scanner about a downloaded video, so the gallery shows it.
     */
    public static void saveVideo(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, null);
    }
}
