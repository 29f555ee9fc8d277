package org.pelrevik.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Where screen captures are kept, and writing one there as a JPEG.
 */
public class ScreenshotUtils {

    /** Captures are attached to feedback tickets, so a single JPEG quality serves them all. */
    private static final int JPEG_QUALITY = 85;

    /** The app's screenshot folder on external storage (created when missing). */
    public static File getMainDirectoryName(Context context) {
        File directory = new File(context.getExternalFilesDir(null), "ScreenShots");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /** Writes bitmap as fileName in directory and returns the file; null (logged) if it cannot be written. */
    public static File store(Bitmap bitmap, String fileName, File directory) {
        File file = new File(directory, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
            return file;
        } catch (Exception e) {
            PrintLogClass.printLogE("ScreenshotUtils", "Screenshot not stored: " + e.getMessage());
            return null;
        }
    }
}
