/*
 * Copies the open database's file into a zip with a single entry. The zip's name joins the sub id,
 * the state code and the current milliseconds, so each export makes a new file.
 */
package org.pelrevik.eanmapp.AnmolUtils;

import android.content.Context;
import android.os.Environment;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Exports the app's database for UploadFileOverFTP: its file is zipped to external storage as
 * subId_stateCode_time.zip, and the zip's path is returned.
 */
public class SqliteExporter {

    public static String export(Context context, SQLiteDatabase db, String subId, String stateCode) throws IOException {
        File dbFile = new File(db.getPath());
        File zipFile = new File(Environment.getExternalStorageDirectory(),
                subId + "_" + stateCode + "_" + System.currentTimeMillis() + ".zip");
        try (InputStream in = new FileInputStream(dbFile);
             ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            // The entry keeps the database file's own name, and the loop copies the file in 8 KB
            // chunks until read reports the end of the stream.
            zos.putNextEntry(new ZipEntry(dbFile.getName()));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                zos.write(buffer, 0, len);
            }
            zos.closeEntry();
        }
        // Both streams are closed by try-with-resources before the path is returned, and an
        // IOException goes on to the caller.
        return zipFile.getPath();
    }
}
