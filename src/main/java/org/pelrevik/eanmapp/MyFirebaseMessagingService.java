/*
 * Turns incoming push messages into a system notification and records each one in the local
 * notification table. onMessageReceived reads the title, message, image address and flag from the
 * data map, downloads the image, and stamps the current date. It then calls sendNotification
 * before inserting the row, so the notification count used as the PendingIntent request code is
 * read before the new row exists. Tapping the notification opens MainActivity with those same
 * values as extras.
 */
package org.pelrevik.eanmapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.pelrevik.utils.PrintLogClass;

/**
 * Service that handles incoming FCM messages.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    private static final String TAG = "FirebaseMessageService";
    /**
     * Channel registered on Android 8 and later and passed to the notification builder.
     */
    private static final String CHANNEL_ID = "eanm_notifications";
    DBAdapter mydb;
    private String formattedDate;
    /**
     * Overwritten on every message; they only carry values from onMessageReceived into the
     * notification and the insert.
     */
    String strTitle = "", strMessage = "", strImageURI = "", strTrueOrFalse = "";
    Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        PrintLogClass.printLogD(TAG, "From: " + remoteMessage.getFrom());
        mydb = DBAdapter.getInstance(getApplicationContext());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0)
        {
            PrintLogClass.printLogD(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null)
        {
            PrintLogClass.printLogD(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }



        // Values come only from the data payload; the notification payload is just logged, and a
        // missing key yields null.
        strTitle = remoteMessage.getData().get("title");
        strMessage = remoteMessage.getData().get("message");
        strImageURI = remoteMessage.getData().get("image");
        strTrueOrFalse = remoteMessage.getData().get("PushNotifyActivity");
        PrintLogClass.printLogE("strImageURI", strTitle + "-" + strImageURI + "-" + strMessage+"-"+strTrueOrFalse);
        // The image is downloaded synchronously before the notification is shown; any failure
        // falls back to the launcher icon.
        bitmap = getBitmapfromUrl(strImageURI);
        final Calendar c = Calendar.getInstance();
        // Pattern gives a two-digit day, short month name and four-digit year, in the default
        // locale.
        final SimpleDateFormat sdf = new SimpleDateFormat ("dd-MMM-yyyy");
        formattedDate = sdf.format(c.getTime());
        sendNotification(strTitle, strMessage, bitmap, strTrueOrFalse, strImageURI);

        SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Concatenating with "" turns each value into a String, so a missing key is stored as the
        // text "null".
        mydb.insertNotifications(""+strTitle, ""+strMessage, ""+strImageURI, formattedDate);
    }
    /**
     * Create and show a notification containing the received FCM message.
     *
     * @param strTitle notification title
     * @param strMessage notification text
     * @param bitmap picture shown in the expanded notification
     * @param strTrueOrFalse status flag passed on to the opened activity
     * @param strImageURI address of the picture
     */
    private void sendNotification(String strTitle, String strMessage, Bitmap bitmap, String strTrueOrFalse, String strImageURI)
    {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

        // String.valueOf turns a missing flag into the text "null" rather than passing null.
        String statusOfFlag = String.valueOf(strTrueOrFalse);

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);

        intent.putExtra("NotificationTitle", strTitle);
        intent.putExtra("NotificationMessage", strMessage);
        intent.putExtra("NotificationImage", strImageURI);
        intent.putExtra("NotificationDate", formattedDate);
        intent.putExtra("NotificationStatus", statusOfFlag);
        intent.putExtra("NotifyMe", 1);
        // The request code is the stored notification count, so each new count gives a separate
        // PendingIntent, while FLAG_UPDATE_CURRENT replaces the extras when a code is reused.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, mydb.getAllNotificationCount(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setLargeIcon(icon)
                .setSubText(strMessage)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(strTitle)
                .setContentText(strMessage)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; creating one that already exists leaves it
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The fixed id 0 means a new notification replaces any earlier one still showing.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Opens an HTTP connection to the address and decodes the response into a Bitmap; decodeStream
     * returns null when the data cannot be decoded.
     */
    public Bitmap getBitmapfromUrl(String imageUrl)
    {
        HttpURLConnection connection = null;
        InputStream input = null;
        try
        {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any exception, including a null or malformed address, returns the launcher icon
            // instead.
            return BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

        }
        finally
        {
            // The finally block runs after either return, closing the stream and then
            // disconnecting.
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (IOException ignored)
                {
                }
            }
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }
}
