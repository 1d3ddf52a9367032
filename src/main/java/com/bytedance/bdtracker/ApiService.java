/*
 * Declares the server's HTTP endpoints as a Retrofit interface whose calls all return the raw
 * response body, plus a companion that sends an SMS code through ApiClient. The GET calls pass
 * their arguments as query parameters and the form-encoded POSTs pass them as form fields.
 * getConfig and sendCode also take a map whose entries are added as extra parameters.
 */
package com.bytedance.bdtracker;

import com.valrinix.iplay.box.bean.BaseBean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * Static holder, so callers can reach sendSmsCode without an implementation of the interface.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Rejects a null phone, then delegates to ApiClient's sendPhoneCode with a SmsCodeCallback
         * that parses a BaseBean and calls callback with true on success.
         */
        public final void sendSmsCode(String phone, ResultCallback callback) {
            Intrinsics.checkNotNullParameter(phone, "phone");
            ApiClient.getInstance().sendPhoneCode(phone, new SmsCodeCallback(callback, BaseBean.class));
        }

        /**
         * Null-marker constructor used by the static Companion field; it only runs the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // The server's calls, relative to the base URL of BaseApiClient; answered by stubs/server.

    @GET("api/config")
    Call<ResponseBody> getConfig(@Query("version") String version, @Query("platform") String platform,
                                 @Query("app_version") String appVersion, @QueryMap HashMap<String, String> params);

    @GET("api/user/info")
    Call<ResponseBody> getUserInfo(@Query("openid") String openid, @Query("user_id") String userId, @Query("app_id") int appId);

    @GET("api/audit")
    Call<ResponseBody> getAuditInfo(@Query("openid") String openid, @Query("user_id") String userId, @Query("token") String token);

    @FormUrlEncoded
    @POST("api/submit")
    Call<ResponseBody> submit(@Field("id") String id, @Field("version_code") int versionCode);

    @FormUrlEncoded
    @POST("api/sms/send")
    Call<ResponseBody> sendCode(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/sms/login")
    Call<ResponseBody> verifyCode(@Field("phone") String phone, @Field("code") String code);
}
