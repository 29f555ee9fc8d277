/*
 * Downloads one file from the counselling file server into the public Downloads folder.
 * onHandleIntent reads the extras and posts a notification titled with the item. initDownload then
 * builds a Retrofit call for the file name, and downloadFile streams the body to disk. During the
 * copy, progress goes both to the notification and out as a "video_progress" local broadcast
 * carrying a Download object. On completion a final 100% broadcast is sent and the notification
 * shows "File Downloaded".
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
import org.pelrevik.utils.PrintLogClass;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * IntentService handles one intent at a time on a worker thread. It takes the file name, title and
 * brief from the intent's extras, which DataAdapterVideo sets from the tapped item.
 */
public class DownloadServiceVideo extends IntentService {
    /**
     * Size in whole megabytes, truncated: 5,500,000 bytes give 5.
     */
    private int totalFileSize;
    /**
     * Set from each intent before initDownload reads it; it names both the remote file and the
     * output path under Downloads.
     */
    private String strFileName;

    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    public DownloadServiceVideo() {
        super("Download Service");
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
        // Notification id 0 is used for every update, so each notify replaces the previous one.
        notificationManager.notify(0, notificationBuilder.build());
        try {
            initDownload();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.unable_to_download, Toast.LENGTH_LONG).show();
        }
    }

    private void initDownload() {
        // No converter is added, so the call returns the raw ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConstantsUrls.COUNSELLING_FILE_URL)
                .build();

        RetrofitInterfaceVideo downloadService = retrofit.create(RetrofitInterfaceVideo.class);

        // The file name this intent was started with.
        Call<ResponseBody> request = downloadService.downloadFile(strFileName);

        PrintLogClass.printLogE("Request", request.request().url() + " - ");

        try {

            // execute() runs the request synchronously on the worker thread; downloadFile then
            // streams the body.
            downloadFile(request.execute().body());

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void downloadFile(ResponseBody body) throws IOException {

        int count;
        byte data[] = new byte[4096];
        // contentLength() is -1 when the server sends no length; progress then stays 0 and the
        // total shows 0 MB.
        long fileSize = body.contentLength();
        InputStream input = new BufferedInputStream(body.byteStream(), 8192);

        File folder = new File(Environment.getExternalStorageDirectory() + "/Download");
        if (!folder.exists()) {
            folder.mkdir();
        }

        File uploadFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "uploadFiles");
        if (!uploadFolder.exists()) {
            uploadFolder.mkdir();
        }


        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File outputFile = new File(downloadsDir, strFileName);
        // Canonical paths resolve ".." and links, so a name like "../x.mp4" resolves outside
        // Downloads and is refused before anything is written.
        if (!outputFile.getCanonicalPath().startsWith(downloadsDir.getCanonicalPath() + File.separator)) {
            input.close();
            throw new IOException("Invalid file path: " + strFileName);
        }

        OutputStream output = null;
        try {
            output = new FileOutputStream(outputFile);
            long total = 0;
            long startTime = System.currentTimeMillis();
            int timeCount = 1;
            while ((count = input.read(data)) != -1) {

                total += count;
                totalFileSize = (int) (fileSize / (1024 * 1024));
                // Rounds the bytes so far to whole megabytes: 1,572,864 bytes is 1.5 MB, which
                // rounds to 2.
                double current = Math.round(total / (Math.pow(1024, 2)));

                // total * 100 stays in long arithmetic: 2,621,440 of 10,485,760 bytes gives 25.
                int progress = fileSize > 0 ? (int) ((total * 100) / fileSize) : 0;

                long currentTime = System.currentTimeMillis() - startTime;

                Download download = new Download();
                download.setTotalFileSize(totalFileSize);

                // Report progress at most about once per second
                if (currentTime > 1000 * timeCount) {

                    download.setCurrentFileSize((int) current);
                    download.setProgress(progress);
                    sendNotification(download);
                    timeCount++;
                }

                output.write(data, 0, count);
            }
            onDownloadComplete();
            output.flush();
        } catch (IOException e) {
            // On a read or write error the partial file is deleted, and the exception is rethrown
            // to initDownload.
            if (output != null) {
                outputFile.delete();
            }
            throw e;
        } finally {
            if (output != null) {
                output.close();
            }
            input.close();
        }
    }

    private void sendNotification(Download download) {

        sendIntent(download);

        // The bar runs from 0 to 100, matching the percentage computed in downloadFile.
        notificationBuilder.setProgress(100, download.getProgress(), false);
        notificationBuilder.setContentText(String.format("Downloaded (%d/%d) MB", download.getCurrentFileSize(), download.getTotalFileSize()));
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void sendIntent(Download download) {

        // Receivers must register for the "video_progress" action through LocalBroadcastManager in
        // the same process.
        Intent intent = new Intent("video_progress");
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(DownloadServiceVideo.this).sendBroadcast(intent);
    }

    private void onDownloadComplete() {

        Download download = new Download();
        download.setProgress(100);
        sendIntent(download);

        // Cancelling first drops the progress notification; the reposted one has no bar and shows
        // the completion text.
        notificationManager.cancel(0);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("File Downloaded");
        notificationManager.notify(0, notificationBuilder.build());

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        notificationManager.cancel(0);
    }
}
