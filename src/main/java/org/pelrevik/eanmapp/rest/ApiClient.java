package org.pelrevik.eanmapp.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.pelrevik.eanmapp.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the health id (ABHA) API. Their base URLs are the settings NDHM_BASE_URL
 * and NDHM_DEMO_AUTH_URL; answers are read with Gson and handed to the callbacks on the main
 * thread, where the screens update their views.
 */
public class ApiClient {

    /** The health id API: OTP, linking, search and profile calls. */
    public static Retrofit getNDHMAuthClient(Context context) {
        return build(context.getString(R.string.NDHM_BASE_URL));
    }

    /** The same API for the ABHA card download, which may take longer. */
    public static Retrofit getNDHMCardClient(Context context) {
        return build(context.getString(R.string.NDHM_BASE_URL));
    }

    /** Demographic authentication (name, date of birth and gender against Aadhaar). */
    public static Retrofit getDemoAuthClient(Context context) {
        return build(context.getString(R.string.NDHM_DEMO_AUTH_URL));
    }

    private static Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
