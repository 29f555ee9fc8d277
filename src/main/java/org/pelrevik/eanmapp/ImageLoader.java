package org.pelrevik.eanmapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the photos the screens keep on shared storage (Download/<id>.jpg) as small thumbnails.
 */
public class ImageLoader {

    /** Longest side, in pixels, a thumbnail is decoded to at most twice over. */
    private static final int THUMBNAIL_SIZE = 128;
    /** Shown where no photo has been taken yet, so a reused list row never keeps another's photo. */
    private static final int NO_PHOTO = android.R.drawable.ic_menu_camera;

    /** context is the screen or list using the loader; the photos are read from files alone. */
    public ImageLoader(Context context) {
    }

    /** Puts the photo at path into imageView, scaled down; the no-photo image when there is none. */
    public void DisplayThumbnail(String path, ImageView imageView) {
        File file = new File(path);
        Bitmap bitmap = null;
        if (file.exists()) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= THUMBNAIL_SIZE) {
                options.inSampleSize *= 2;
            }
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(NO_PHOTO);
        }
    }
}
