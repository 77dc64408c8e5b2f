/*
 * Helpers for files the app writes or hands to the system: a gallery scan of a video, a fresh
 * camera target in external Pictures, and a cache copy of a picked Uri's content. They share no
 * state, and each call stands alone.
 */
package com.android.guangyujing.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.android.guangyujing.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files the app keeps.
 */
public class FileUtil {

    /**
     * Tells the media scanner about a downloaded video, so the gallery shows it.
     */
    public static void saveVideo(Context context, File file) {
        // The MIME type is given as video/mp4 whatever the file holds. The null callback means the
        // caller isn't told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, null);
    }

    /**
     * A new file for the camera to write a photo into, in the app's Pictures directory (the
     * directory res/xml/file_paths.xml shares through the FileProvider).
     */
    public static File createImageFile() {
        File dir = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Created here first, since nothing else on this path creates the folder; mkdirs does
        // nothing when it already exists.
        dir.mkdirs();
        // Only the name is chosen here; no file is created until the camera writes to it.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Copies what a content:// or file:// Uri holds into a file of the cache directory.
     */
    public static File getTempFile(Context context, Uri uri) throws IOException {
        // createTempFile inserts a random part between prefix and suffix, so separate picks get
        // separate files, and each stays in the cache until deleted.
        File file = File.createTempFile("picked", ".img", context.getCacheDir());
        // try-with-resources skips closing a null resource, so a null stream reaches the check
        // below instead of failing at close.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null when the provider gives no stream; this turns that
            // into an IOException.
            if (in == null) {
                throw new IOException("can't read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
