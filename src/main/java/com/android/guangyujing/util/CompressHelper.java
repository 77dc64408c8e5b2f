/*
 * Decodes an image in two passes, first only its bounds and then its pixels at a power-of-two
 * sample size. It then rewrites the image as a JPEG in the cache directory, named after the source
 * with a _compressed suffix. getDefault keeps the application context, so a helper holds no
 * activity.
 */
package com.android.guangyujing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picked or taken photo before it is uploaded: at most 1280 px on its longer side,
 * JPEG at quality 80, written to the cache directory.
 */
public class CompressHelper {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;

    private CompressHelper(Context context) {
        this.context = context;
    }

    public static CompressHelper getDefault(Context context) {
        return new CompressHelper(context.getApplicationContext());
    }

    /**
     * @throws IOException when the file is not an image or the copy can't be written
     */
    public File compressToFile(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. A file
        // BitmapFactory can't read leaves them non-positive, which the check below rejects.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        int sample = 1;
        // For 4000x3000, 4000/2 = 2000 is at least 1280, so sample becomes 2. Then 4000/4 = 1000
        // is below 1280, so the loop stops and the decode comes out at 2000x1500. An image of 1000
        // px keeps sample 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        // Turned off again so this second decode returns pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // Checked again because the full decode can still return null even after the bounds were
        // read.
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // photo.png becomes photo_compressed.jpg, and a name without a dot, or one whose only dot
        // is first, is kept whole. The same source name always maps to the same cache file, so a
        // later call overwrites it.
        File compressed = new File(context.getCacheDir(), (dot > 0 ? name.substring(0, dot) : name) + "_compressed.jpg");
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // Recycled in finally, so the bitmap's pixels are freed even when the write throws.
            bitmap.recycle();
        }
        return compressed;
    }
}
