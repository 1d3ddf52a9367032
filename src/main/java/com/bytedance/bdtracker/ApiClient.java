/*
 * Wraps the Retrofit ApiService built from the inherited retrofit instance and shares one instance
 * of the wrapper through SingletonHolder. Most methods build the request arguments, get a Call
 * from apiService and enqueue it with the caller's callback, so results arrive asynchronously on
 * that callback. fetchAuditInfo instead hands back the Call without running it.
 */
package com.bytedance.bdtracker;

import com.valrinix.iplay.box.BaseApplication;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 直接封装的api的请求
 */

public class ApiClient  extends BaseApiClient{

    /**
     * INSTANCE is built when this holder class is first initialized, which the JVM does once, on
     * the first getInstance call.
     */
    public static class SingletonHolder {
        public static final ApiClient INSTANCE = new ApiClient();
        public static ApiClient getInstance() {
            return INSTANCE;
        }
    }

    public ApiService apiService;
    public static ApiClient getInstance(){
        return SingletonHolder.getInstance();
    }

    /**
     * The superclass is fully initialized before this body runs, so the retrofit field it provides
     * is already available here.
     */
    public ApiClient() {
        apiService = retrofit.create(ApiService.class);
    }

    public void fetchConfig(Callback<ResponseBody> callback) {
        final String accountId = AccountStore.getAccountId();
        String deviceInfo = DeviceInfo.instance.getDeviceJson().toString();

        HashMap<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("deviceInfo", deviceInfo);
        // Shared parameters are added into the same map after accountId and deviceInfo, and the
        // whole map is sent with the fixed version and platform strings.
        ParamsHelper.addCommonParams(params);
        Call<ResponseBody> request = apiService.getConfig("v1.5", "android", "av1.0.0", params);
        request.enqueue(callback);
    }
    /**
     * 使用当前登录用户的 openid 与 user_id 发起请求
     */
    public void fetchUserInfo(int appId, Callback<ResponseBody> callback) {
        // With no stored user info the method returns without sending anything, so the callback is
        // never called.
        if (BaseApplication.loadUserInfo()==null){
            return;
        }
        String openId=BaseApplication.loadUserInfo().getData().getOpenid();
        String userId=BaseApplication.loadUserInfo().getData().getUser_id();
        Call<ResponseBody> request = apiService.getUserInfo(openId, userId,
                appId);
         request .enqueue(callback);
    }

    /**
     * Nothing is sent here; the caller must execute or enqueue the returned Call.
     */
    public Call<ResponseBody> fetchAuditInfo(String openId, String userId, String token) {
        return apiService.getAuditInfo(openId, userId,token);
    }

    public void submitWithId(String id, int versionCode, Callback<ResponseBody> callback) {
        apiService.submit(id, versionCode).enqueue(callback);
    }

    /**
     * 请求验证码
     */
    public void sendPhoneCode(String phoneNum, Callback<ResponseBody> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone",phoneNum);

        apiService
                .sendCode(params)
                .enqueue(callback);
    }

    public void verifyCode(String code, String phoneNum, Callback<ResponseBody> callback) {
        // ApiService.verifyCode takes the phone number first and the code second, the reverse of
        // this method's parameter order.
        apiService.verifyCode(phoneNum,code).enqueue(callback);
    }
}
