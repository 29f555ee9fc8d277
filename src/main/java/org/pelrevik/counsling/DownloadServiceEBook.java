/*
 * Handles each e-book download request on the IntentService worker thread. It posts notification 0
 * with the title and brief, fetches strFileName from the counselling file server through Retrofit,
 * and streams the body to disk in downloadFile(). While writing, it sends Download progress about
 * once a second to both the notification and a local broadcast, then a final 100. A failed write
 * deletes the partial file, ends in a toast and sends no 100.
 */
package org.pelrevik.counsling;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.pelrevik.eanmapp.ConstantsUrls;
import org.pelrevik.eanmapp.R;

import retrofit2.Retrofit;

/**
 * Downloads the e-book chosen in DataAdapterEBook (the intent's extras name the file, title and
 * brief) into Downloads + file_path, and reports progress to Ebook by the "ebook_progress"
 * broadcast.
 */
public class DownloadServiceEBook extends IntentService {

    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private String strFileName;

    public DownloadServiceEBook() {
        super("Download Service EBook");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        strFileName = intent.getStringExtra("strFileName");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(intent.getStringExtra("strVideoTitle"))
                .setContentText(intent.getStringExtra("strVideoBrief"))
                .setAutoCancel(true);
        notificationManager.notify(0, notificationBuilder.build());
        try {
            Retrofit retrofit = new Retrofit.Builder().baseUrl(ConstantsUrls.COUNSELLING_FILE_URL).build();
            RetrofitInterfaceVideo downloadService = retrofit.create(RetrofitInterfaceVideo.class);
            // execute() runs the call synchronously on this worker thread; a null body from a
            // failed response ends in the catch below.
            downloadFile(downloadService.downloadFile(strFileName).execute().body());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.unable_to_download, Toast.LENGTH_LONG).show();
        }
    }

    private void downloadFile(ResponseBody body) throws IOException {
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        new File(downloadsDir, "uploadFiles").mkdirs();
        // strFileName is the server path "/uploadFiles/<name>", so the file lands in
        // Downloads/uploadFiles, the folder made just above. The canonical check refuses any name
        // that resolves outside Downloads, such as one containing "..".
        File outputFile = new File(downloadsDir, strFileName);
        if (!outputFile.getCanonicalPath().startsWith(downloadsDir.getCanonicalPath() + File.separator)) {
            throw new IOException("Invalid file path: " + strFileName);
        }
        // This is -1 when the server sends no length; progress then stays 0 and the notification
        // bar is indeterminate.
        long fileSize = body.contentLength();
        long total = 0;
        int count;
        byte[] data = new byte[4096];
        long startTime = System.currentTimeMillis();
        int timeCount = 1;
        try (InputStream input = new BufferedInputStream(body.byteStream(), 8192);
             OutputStream output = new FileOutputStream(outputFile)) {
            while ((count = input.read(data)) != -1) {
                total += count;
                output.write(data, 0, count);
                // Report progress at most about once per second
                if (System.currentTimeMillis() - startTime > 1000 * timeCount) {
                    Download download = new Download();
                    // Total size is truncated and current size rounded: for a 5,242,880-byte file
                    // with 2,621,440 bytes written, this gives total 5, current 3 and progress 50.
                    download.setTotalFileSize((int) (fileSize / (1024 * 1024)));
                    download.setCurrentFileSize((int) Math.round(total / Math.pow(1024, 2)));
                    download.setProgress(fileSize > 0 ? (int) ((total * 100) / fileSize) : 0);
                    sendIntent(download);
                    notificationBuilder.setProgress(100, download.getProgress(), fileSize <= 0);
                    notificationManager.notify(0, notificationBuilder.build());
                    timeCount++;
                }
            }
        } catch (IOException e) {
            // The partial file is removed and the error rethrown, so onHandleIntent shows its
            // toast.
            outputFile.delete();
            throw e;
        }
        Download download = new Download();
        download.setProgress(100);
        sendIntent(download);
        // The progress notification is replaced by a plain one with the same id saying the file is
        // downloaded.
        notificationManager.cancel(0);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("File Downloaded");
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void sendIntent(Download download) {
        Intent intent = new Intent("ebook_progress");
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
