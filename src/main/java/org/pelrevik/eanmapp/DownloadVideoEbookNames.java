/*
 * Downloads four JSON lists (video, audio, ebook and e-tutorial) on a background thread and caches
 * each response text in the default SharedPreferences under its own key. doInBackground calls the
 * loader once per list, one after another, with the same base URL and a different file name and
 * key. Each call builds its own client, runs a blocking GET and stores the body only for a 2xx
 * status with non-blank text. Every failure is printed and swallowed, so one broken list does not
 * stop the lists after it.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.pelrevik.utils.PrintLogClass;

public class DownloadVideoEbookNames extends AsyncTask<Object,Object,Object> {

    /**
     * Used only to reach the default SharedPreferences where the downloaded text is cached.
     */
    private Context mContext;

    public DownloadVideoEbookNames(Context context){
        this.mContext = context;
    }
    /**
     * The four downloads run in sequence on the worker thread; because the loader catches every
     * exception, a failed list never skips the ones after it, and returning null leaves
     * onPostExecute with no result.
     */
    @Override
    protected Object doInBackground(Object... params) {
       //From server
        //Video List
        this.loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL,ConstantsUrls.VIDEO_JSON_FILE_NAME,
                ConstantsUrls.VIDEO_SHARED_PREFERENCE_NAME);
        //Audio List
        this.loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL,ConstantsUrls.AUDIO_JSON_FILE_NAME,
                ConstantsUrls.AUDIO_SHARED_PREFERENCE_NAME);
        //Ebook List
        this.loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL,ConstantsUrls.EBOOK_JSON_FILE_NAME,
                ConstantsUrls.EBOOK_SHARED_PREFERENCE_NAME);
        //E tutorials List
        this.loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL,ConstantsUrls.ETUTORIALS_JSON_FILE_NAME,
                ConstantsUrls.ETUTORIALS_SHARED_PREFERENCE_NAME);
        return null;
    }

    /**
     * The request URL is the base and the file name joined directly with no separator added, so
     * the base must already end where the file name starts.
     */
    private void loadAndStoreAllCounsellingJSONAPI(String counsellingBaseURL, final String fileName, final String sharedPrefTag) {
        Context context = this.mContext;
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // A new client with two-minute connect, read and write limits is built on every call,
            // so each of the four lists waits up to these limits independently.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES)
                    .build();
            Request request = new Request.Builder()
                    .url(counsellingBaseURL+fileName).build();
            // execute() blocks until the response arrives, which is allowed here only because the
            // task runs off the main thread.
            Response response = okHttpClient.newCall(request).execute();
            int status = response.code();
            PrintLogClass.printLogD("RESPONSE CODE: ", String.valueOf(status));
            // Integer division keeps only the status class: 200 or 204 gives 2 and passes, while
            // 304 gives 3 and 404 gives 4, which return without touching the cache.
            if (status / 100 != 2 ||response.body()==null) {
                if (response.body() != null) { response.close(); }
                return;
            }

            try {
                // string() reads the whole body into memory and closes it.
                String responseData = response.body().string();
                // A blank or whitespace-only body is skipped, so the previously cached text under
                // this key stays in place.
                if(responseData.trim().length()>0) {
                    PrintLogClass.printLogD("responseData", responseData);
                    //store in shared preference
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(sharedPrefTag, responseData);
                    // apply() updates the in-memory preferences at once and writes to disk
                    // asynchronously.
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception x){
            x.printStackTrace();
        }
    }
    /**
     * Reads one byte at a time through a buffer until read() returns -1, then decodes the
     * collected bytes with the platform default charset.
     */
    private static String streamToString(InputStream is) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int result = bis.read();
        while(result != -1) {
            byte b = (byte)result;
            buf.write(b);
            result = bis.read();
        }
        return buf.toString();
    }
}
