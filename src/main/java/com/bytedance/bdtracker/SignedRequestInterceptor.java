/*
 * For GET, the query is rebuilt: existing parameters are re-encoded, session and device fields are
 * appended, the whole string is signed with cc.Sgwork together with the device id, and htoken goes
 * last. For POST, only the added fields are signed and appended to the URL, and the body is left
 * as it is. Other methods pass through unchanged.
 */
package com.bytedance.bdtracker;

import android.text.TextUtils;
import android.util.Log;

import com.valrinix.iplay.box.BaseApplication;
import com.selvelin.iwalk.CesCore;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Appends device and session parameters plus a signature ("htoken") to GET and POST requests.
 */
public class SignedRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        CesCore cc = CesCore.getInstance(BaseApplication.getAppContext());
        Request request = chain.request();
        String method = request.method();
        request.url().newBuilder();
        try {
            if (method.equals("GET")) {
                HttpUrl url = request.url();
                String urlstr = url.toString();
                String newurl = "";
                Set<String> paramNames = url.queryParameterNames();
                // The query is rebuilt from re-encoded values. queryParameterNames has no duplicates
                // and queryParameter returns the first value, so a repeated key keeps only its
                // first value.
                for (String key:paramNames) {
                    // A key with no value makes queryParameter return null; encode then throws,
                    // and the catch lets the original request proceed.
                    String param = "&" + key + "=" + URLEncoder.encode(url.queryParameter(key), "UTF-8");
                    newurl += param;
                }
                // Example: a URL ending in /p?a=1&b=x y yields a base ending in /p and the query
                // a=1&b=x+y, since URLEncoder writes a space as +.
                if (paramNames.size() != 0) {
                    urlstr = urlstr.substring(0, urlstr.indexOf("?"));
                    newurl = newurl.substring(1);
                }
                if (!TextUtils.isEmpty(UserSession.getToken())) {
                    // Here the token comes before d_id, but in POST it comes after; the signature
                    // covers the string exactly as built, so this order is part of what is signed.
                    newurl = newurl + "&token=" + UserSession.getToken() + "&d_id=" + DeviceUtils.getDeviceId() + "&dv=1.0.0&st=" + System.currentTimeMillis();
                } else {
                    newurl = newurl + "&d_id=" + DeviceUtils.getDeviceId() + "&dv=1.0.0&st=" + System.currentTimeMillis();
                }
                if (!TextUtils.isEmpty(UserSession.getAbRemark())) {
                    newurl += "&ab_remark=" + UserSession.getAbRemark();
                }

                if (DeviceInfo.instance.isCharging()) {
                    newurl += "&d_e=1";
                } else {
                    newurl += "&d_e=0";
                }
                if (DeviceInfo.instance.isAdbEnabled()) {
                    newurl += "&d_d=1";
                } else {
                    newurl += "&d_d=0";
                }
                // With no original parameters the string begins with the & of the first appended
                // pair, and that & is dropped here.
                if (paramNames.size() == 0) {
                    newurl = newurl.substring(1);
                }

                // Encodes with the platform default charset and decodes as UTF-8; where the
                // default is UTF-8, as on Android, the string comes out unchanged.
                String utf8Url = new String(newurl.getBytes(), StandardCharsets.UTF_8);

                String deviceId = DeviceUtils.getDeviceId();
                String utf8deviceId = new String(deviceId.getBytes(),StandardCharsets.UTF_8);

                String sgwork = cc.Sgwork(utf8Url, utf8deviceId);

                // htoken is added after signing, so it is not part of the signed input.
                utf8Url = utf8Url + "&" + "htoken=" + new String(sgwork.getBytes(),StandardCharsets.UTF_8);
                String realurl = urlstr + "?" + utf8Url;
                LogUtils.debug("real url = " + urlstr);
                request = request.newBuilder().url(realurl).build();
            } else if (method.equals("POST")) {
                request.body();
                String requestUrl = request.url().toString();
                String params = "d_id=" + DeviceUtils.getDeviceId() + "&dv=1.0.0&st=" + System.currentTimeMillis();
                if (!TextUtils.isEmpty(UserSession.getToken())) {
                    params = "d_id=" + DeviceUtils.getDeviceId() + "&token=" + UserSession.getToken() + "&dv=1.0.0&st=" + System.currentTimeMillis();
                }
                if (!TextUtils.isEmpty(UserSession.getAbRemark())) {
                    params += "&ab_remark=" + UserSession.getAbRemark();
                }
                String mTokenParam = DeviceUtils.getDeviceId();
                String sign = cc.Sgwork(params, mTokenParam);
                // Uses ? when the URL has no query and & otherwise; neither the original query nor
                // the body is covered by the signature.
                requestUrl = requestUrl + (request.url().query() == null ? "?" : "&") + params + "&htoken=" + sign;
                request = request.newBuilder().url(requestUrl).build();
                Log.e("post--url:","--"+chain.request().url());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception","--"+e.getMessage());
        }
        Response response = chain.proceed(request);
        return response;
    }
}
