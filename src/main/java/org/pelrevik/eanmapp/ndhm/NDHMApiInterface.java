/*
 * Retrofit service declarations for health id creation, search and RCH linking; Retrofit generates
 * the implementation and resolves each relative path against the base URL set when the Retrofit
 * instance is built. Each method returns a Call that the caller must execute or enqueue. Requests
 * take three forms: bodies built from HashMaps or request objects, GETs that carry a token in a
 * header, and GETs to .php endpoints that take their arguments as query parameters. Sixteen
 * methods return the response as Object for the caller to convert, while the PNG card download and
 * the PHR address update return String.
 */
package org.pelrevik.eanmapp.ndhm;

import java.util.HashMap;

import org.pelrevik.eanmapp.ndhm.pojo.AuthRequest;
import org.pelrevik.eanmapp.ndhm.pojo.create.RequestHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.demoauth.DemoAuthRequestPojo;
import org.pelrevik.eanmapp.ndhm.pojo.link.LinkRCHIDRequestPojo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NDHMApiInterface {
    @POST("sessions")
    Call<Object> initNDHMAuth(@Body AuthRequest request);

    @POST("existsByHealthId")
    Call<Object> validateHealthId(@Body HashMap<String, String> healthIdMap);

    /**
     * The token goes in the X-TOKEN header, as in getProfileData, not in Authorization as in
     * searchHealthId.
     */
    @GET("account/getPngCard")
    Call<String> downloadHealthId(@Header("X-TOKEN") String xToken);

    @GET("account/profile")
    Call<Object> getProfileData(@Header("X-TOKEN") String xToken);

    @POST("hid/benefit/update/phr-address")
    Call<String> getPhrAddress(@Body HashMap<String, String> healthIdMap);

    /**
     * Retrofit sends xToken unchanged as the Authorization value, so any scheme prefix must
     * already be part of the string.
     */
    @POST("search/searchByHealthId")
    Call<Object> searchHealthId(@Header("Authorization") String xToken, @Body HashMap<String, String> healthIdMap);

    /**
     * Overloads searchHealthId above without the Authorization header and posts the same body map
     * to a different path.
     */
    @POST("searchByHealthId")
    Call<Object> searchHealthId(@Body HashMap<String, String> healthIdMap);

    @POST("auth/init")
    Call<Object> authInit(@Body HashMap<String, String> healthIdMap);

    @POST("auth/confirmWithAadhaarOtp")
    Call<Object> confirmAadharOtp(@Body HashMap<String, String> confirmOtpMap);

    /**
     * These three GETs share one path and differ only in their query keys; each key comes from its
     * annotation, not from the Java parameter name, so healthIdNo is sent as accesstoken and rchId
     * as link.
     */
    @GET("sendOTPusingHealthId.php")
    Call<Object> linkHealthIdToRch(@Query("accesstoken") String healthIdNo, @Query("link") String rchId, @Query("benefitId") String rchMobile,
                                   @Query("userToken") String userToken);

    @GET("sendOTPusingHealthId.php")
    Call<Object> getHealthIdProfileData(@Query("accesstoken") String accesstoken, @Query("getProfile") String healthIdNo,
                                        @Query("txnId") String rchId,
                                        @Query("userToken") String rchMobile);

    @GET("sendOTPusingHealthId.php")
    Call<Object> validateOTPData(@Query("accesstoken") String aadharNum, @Query("adharOTP") String aadharOTP, @Query("txnId") String txtToken);

    @GET("create/createHealthID.php")
    Call<Object> validateAadharData(@Query("aadharNumber") String aadharNum);

    @POST("hid/benefit/aadhaar/generateOtp")
    Call<Object> generateOtp(@Body HashMap<String, String> createHealthIdMap);

    @POST("hid/benefit/createHealthId/demo/auth")
    Call<Object> demoAuth(@Body DemoAuthRequestPojo create_healthId_demo_auth);

    @POST("hid/benefit/aadhaar/verifyAadharOtp")
    Call<Object> createHealthId(@Body RequestHealthIdWithAadhaar requestHealthIdWithAadhaar);

    @POST("hid/benefit/linkHid")
    Call<Object> linkHealthId(@Body LinkRCHIDRequestPojo linkRCHIDRequestPojo);

    /**
     * Query-string overload of the body-based createHealthId above; Java picks the overload from
     * the argument types.
     */
    @GET("create/createHealthID.php")
    Call<Object> createHealthId(@Query("aadharOTP") String aadharOTP,
                                @Query("accessToken") String accessToken,
                                @Query("aadhaarOTPtxnId") String aadhaarOTPtxnId,
                                @Query("benefitId") String benefitId,
                                @Query("mobno") String mobno);


}
