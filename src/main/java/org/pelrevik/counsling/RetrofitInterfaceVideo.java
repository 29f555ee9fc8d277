package org.pelrevik.counsling;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Fetches a counselling file; fileUrl is the catalogue's file_path, resolved against
 * ConstantsUrls.COUNSELLING_FILE_URL.
 */
public interface RetrofitInterfaceVideo {

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
