/*
 * Exercises the app's server calls under Robolectric against a live server whose address comes
 * from a system property. It checks both what the callbacks receive and the exact URLs that go
 * out. Asynchronous calls are driven by await, which idles the main looper because the callbacks
 * arrive there. sendCode, issuedCode and login chain into the SMS login flow that several tests
 * reuse. The signing tests rebuild the Retrofit client with a network interceptor that records
 * each outgoing URL in sent, so assertSigned can recompute the expected query string and its
 * HMAC-SHA256 htoken, keyed by the device id.
 */
package com.bytedance.bdtracker;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import com.valrinix.iplay.box.BaseApplication;
import com.valrinix.iplay.box.bean.BaseBean;
import com.valrinix.iplay.box.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** The server calls as the screens make them, against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Read once at class load. Every URL here is built by appending a path such as "sms/outbox"
     * directly, so the property value must end with a slash.
     */
    static final String BASE = System.getProperty(BaseApiClient.BASE_URL_PROPERTY);

    /** Runs the main looper until the flag is set: Retrofit delivers there, as on a device. */
    static void await(boolean[] done) throws InterruptedException {
        // Polls at most 1000 times with 10 ms sleeps, so a callback has roughly ten seconds before
        // the assertion fails with "no callback". The one-element array lets the callback lambda
        // flip a flag it could not reassign as a local.
        for (int i = 0; i < 1000 && !done[0]; i++) {
            // Idling runs the tasks queued on the main looper, which is where the callbacks are
            // delivered; the sleep between idles gives the network thread time to post them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", done[0]);
    }

    /** The code the stand-in's SMS gateway last delivered to the phone. */
    static String issuedCode(String phone) throws IOException {
        // Reads the server's outbox page for that phone and takes the first six digits that follow
        // "code is". If no match is found, the assertion fails with the whole page as its message.
        String text = new String(new URL(BASE + "sms/outbox?phone=" + phone).openStream().readAllBytes(), UTF_8);
        Matcher m = Pattern.compile("code is (\\d{6})").matcher(text);
        assertTrue(text, m.find());
        return m.group(1);
    }

    static void sendCode(String phone) throws InterruptedException {
        boolean[] done = {false};
        // The callback sets done only when the send succeeded, so a false result leaves done unset
        // and await fails rather than returning.
        ApiService.Companion.sendSmsCode(phone, success -> done[0] = success);
        await(done);
    }

    static UserInfo login(String phone, String code) throws InterruptedException {
        UserInfo[] user = {null};
        boolean[] done = {false};
        // verifyCode takes the code before the phone. A failed login still sets done but leaves
        // user[0] null, so callers get null instead of a timeout. super.onFail keeps the base
        // handling, which the wrong-code test observes as a toast.
        ApiClient.getInstance().verifyCode(code, phone, new BaseCallback<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(UserInfo res) {
                user[0] = res;
                done[0] = true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                done[0] = true;
            }
        });
        await(done);
        return user[0];
    }

    /** The raw body a plain Retrofit callback receives. */
    static String body(java.util.function.Consumer<Callback<ResponseBody>> call) throws InterruptedException {
        String[] body = {null};
        boolean[] done = {false};
        // Turns any Retrofit outcome into one string: the body text; "error <code>" when body() is
        // null, as Retrofit gives for non-2xx responses, which raises the caught
        // NullPointerException; or "failure <throwable>" when the call itself failed.
        call.accept(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> r) {
                try {
                    body[0] = r.body().string();
                } catch (IOException | NullPointerException e) {
                    body[0] = "error " + r.code();
                }
                done[0] = true;
            }

            public void onFailure(Call<ResponseBody> c, Throwable t) {
                body[0] = "failure " + t;
                done[0] = true;
            }
        });
        await(done);
        return body[0];
    }

    @Test
    public void smsCodeRequestHearsTrueOnTheMainThread() throws Exception {
        boolean[] onMain = {false};
        boolean[] done = {false};
        ApiService.Companion.sendSmsCode("13800000001", success -> {
            // Records whether the callback ran on the main looper. The issued code is then read
            // back from the outbox and must have six digits.
            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
            done[0] = success;
        });
        await(done);
        assertTrue(onMain[0]);
        assertEquals(6, issuedCode("13800000001").length());
    }

    @Test
    public void loginWithTheIssuedCodeGivesTheUser() throws Exception {
        sendCode("13800000002");
        UserInfo user = login("13800000002", issuedCode("13800000002"));
        assertEquals("13800000002", user.getData().getPhone());
        assertTrue(user.getData().getUser_id().matches("\\d+"));
        assertEquals(32, user.getData().getOpenid().length());
        assertTrue(user.getData().notBindWeChat());
        assertEquals(0, user.getData().getCheckmoney());
    }

    @Test
    public void wrongOrSpentCodeIsNoSuccess() throws Exception {
        sendCode("13800000003");
        String code = issuedCode("13800000003");
        // Picks a wrong code that surely differs from the issued one: 000000, or 111111 if 000000
        // was issued. The next two logins show that the right code works once and is refused when
        // reused.
        assertEquals(null, login("13800000003", code.equals("000000") ? "111111" : "000000"));
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000003", login("13800000003", code).getData().getPhone());
        assertEquals(null, login("13800000003", code));
    }

    @Test
    public void configCarriesAccountDeviceAndCommonParams() throws Exception {
        String body = body(cb -> ApiClient.getInstance().fetchConfig(cb));
        assertTrue(body, body.startsWith("{\"code\":0,"));
        assertTrue(body, body.contains("\"version\":\"v1.5\"") && body.contains("\"platform\":\"android\""));
        // deviceInfo is itself a JSON string nested inside the JSON body, hence the escaped
        // quotes, and it begins with the device id.
        assertTrue(body, body.contains("\"deviceInfo\":\"{\\\"d_id\\\":\\\"" + DeviceUtils.getDeviceId()));
        assertTrue(body, body.contains("\"package\":\"com.valrinix.iplay.box\""));
    }

    @Test
    public void userInfoAuditAndSubmitAnswerTheLoggedInUser() throws Exception {
        sendCode("13800000004");
        UserInfo user = login("13800000004", issuedCode("13800000004"));
        // fetchUserInfo is given only the app id 3, yet the answer names this user, so the stored
        // user is what identifies the request.
        UserStore.Companion.setUser(user);
        String id = user.getData().getUser_id();
        String openid = user.getData().getOpenid();
        String info = body(cb -> ApiClient.getInstance().fetchUserInfo(3, cb));
        assertTrue(info, info.contains("\"user_id\":\"" + id + "\",\"openid\":\"" + openid + "\",\"phone\":\"13800000004\""));
        String audit = body(cb -> ApiClient.getInstance().fetchAuditInfo(openid, id, "T").enqueue(cb));
        assertTrue(audit, audit.startsWith("{\"code\":0,") && audit.contains("\"token\":\"T\""));
        // An unknown openid gets the server's "no such user" answer in a normal body rather than a
        // transport failure.
        assertTrue(body(cb -> ApiClient.getInstance().fetchAuditInfo("x", id, "T").enqueue(cb)).contains("no such user"));
        String submit = body(cb -> ApiClient.getInstance().submitWithId("game-" + id, 12, cb));
        assertTrue(submit, submit.contains("\"id\":\"game-" + id + "\",\"version_code\":12,\"count\":1"));
        BaseApplication.Companion.setUserInfo(null); // the user lives in statics the next tests share
        LoginPhone.set("");
    }

    // Signing: the URLs exactly as the stand-in receives them.

    final List<HttpUrl> sent = new ArrayList<>();

    /**
     * Copies the app's OkHttpClient, keeping its configuration, and adds a network interceptor.
     * Network interceptors run after application interceptors, so sent holds each URL with
     * whatever parameters those added.
     */
    OkHttpClient client() {
        return ((OkHttpClient) ApiClient.getInstance().retrofit.callFactory()).newBuilder()
                .addNetworkInterceptor(chain -> {
                    sent.add(chain.request().url());
                    return chain.proceed(chain.request());
                }).build();
    }

    ApiService service() {
        // Only the call factory is swapped on a copy of the app's Retrofit. Base URL and
        // converters stay the same, so service() calls behave like the app's but are recorded.
        Retrofit retrofit = ApiClient.getInstance().retrofit.newBuilder().client(client()).build();
        return retrofit.create(ApiService.class);
    }

    static String hmac(String message, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        // Lower-case hex with two digits per byte, so a SHA-256 MAC yields 64 characters.
        for (byte b : mac.doFinal(message.getBytes(UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** Checks the last URL sent: path, then the signed string with its st, then its htoken. */
    void assertSigned(String path, String signedBefore, String signedAfter) throws Exception {
        // st is read back from the URL rather than predicted, because it is a millisecond clock
        // reading taken at signing. It must lie within a minute of now.
        String st = sent.get(sent.size() - 1).queryParameter("st");
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(st)) < 60_000);
        String signed = signedBefore + st + signedAfter;
        // With path "api/submit?" and signedBefore "d_id=D&dv=1.0.0&st=", the expected URL is BASE
        // + "api/submit?d_id=D&dv=1.0.0&st=<st>&htoken=<hex>", where hex is the MAC of exactly
        // that signed string. Parameter order and percent-encoding therefore both matter.
        assertEquals(BASE + path + signed + "&htoken=" + hmac(signed, DeviceUtils.getDeviceId()),
                sent.get(sent.size() - 1).toString());
    }

    @Test
    public void getAndPostAreSignedAsTheInterceptorBuildsThem() throws Exception {
        String d = DeviceUtils.getDeviceId();
        // The call's own parameters come first, then d_id, dv and st, then d_e and d_d. Both of
        // those read 0 here and become 1 in the next test, once charging and ADB are on.
        service().getUserInfo("o", "u", 3).execute();
        assertSigned("api/user/info?", "openid=o&user_id=u&app_id=3&d_id=" + d + "&dv=1.0.0&st=", "&d_e=0&d_d=0");
        // An openid containing & and = stays one parameter. The server side decodes it back
        // intact, while the signed string uses the percent-encoded form exactly as it appears in
        // the URL.
        service().getUserInfo("a&b=c", "u", 3).execute();
        assertEquals("a&b=c", sent.get(sent.size() - 1).queryParameter("openid"));
        assertSigned("api/user/info?", "openid=a%26b%3Dc&user_id=u&app_id=3&d_id=" + d + "&dv=1.0.0&st=", "&d_e=0&d_d=0");
        // submit is the POST case: its own fields stay out of the URL, and the query carries only
        // d_id, dv and st, with no d_e or d_d.
        service().submit("7", 12).execute();
        assertSigned("api/submit?", "d_id=" + d + "&dv=1.0.0&st=", "");
    }

    @Test
    public void tokenRemarkChargingAndAdbJoinTheSignedString() throws Exception {
        // A stored token, a remark, a sticky charging broadcast and enabled ADB each change the
        // signed string. On GET the stored token follows the call's own token, so token appears
        // twice, and ab_remark sits after st, before d_e=1&d_d=1. On POST the stored token sits
        // between d_id and dv, and ab_remark ends the string.
        SpUtils.putString("SP_KEY_TOKEN", "T");
        SpUtils.putString("REMAKE", "R");
        BaseApplication app = BaseApplication.Companion.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        String d = DeviceUtils.getDeviceId();
        service().getAuditInfo("o", "u", "t").execute();
        assertSigned("api/audit?", "openid=o&user_id=u&token=t&token=T&d_id=" + d + "&dv=1.0.0&st=", "&ab_remark=R&d_e=1&d_d=1");
        service().submit("7", 12).execute();
        assertSigned("api/submit?", "d_id=" + d + "&token=T&dv=1.0.0&st=", "&ab_remark=R");
    }

    @Test
    public void getWithoutQueryAndPostWithQueryJoinTheirParametersPlainly() throws Exception {
        String d = DeviceUtils.getDeviceId();
        // A raw GET with no query still gets the common parameters, which open the query with "?".
        // The POST URL already holds id=9, which stays first, and the common parameters follow
        // after "&".
        client().newCall(new Request.Builder().url(BASE + "api/config").build()).execute().close();
        assertSigned("api/config?", "d_id=" + d + "&dv=1.0.0&st=", "&d_e=0&d_d=0");
        // The form field version_code=1 does not appear in the expected URL, so the body is not
        // signed.
        RequestBody form = RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), "version_code=1");
        client().newCall(new Request.Builder().url(BASE + "api/submit?id=9").post(form).build()).execute().close();
        assertSigned("api/submit?id=9&", "d_id=" + d + "&dv=1.0.0&st=", "");
    }

    @Test
    public void httpErrorsAndUnreachableServersFailPlainly() throws Exception {
        boolean[] done = {false};
        List<String> failures = new ArrayList<>();
        // One callback serves both calls. done is reset between them, and failures keeps the
        // messages in call order.
        BaseCallback<BaseBean> callback = new BaseCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(BaseBean bean) {
                failures.add("success");
                done[0] = true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                failures.add(message);
                done[0] = true;
            }
        };
        Retrofit retrofit = ApiClient.getInstance().retrofit;
        // A base URL under nowhere/ reaches the server but no route, giving "HTTP 404". localhost
        // port 1 is expected to be unreachable, which gives a message naming the host; that
        // message also becomes the latest toast.
        retrofit.newBuilder().baseUrl(BASE + "nowhere/").build().create(ApiService.class).submit("1", 1).enqueue(callback);
        await(done);
        done[0] = false;
        retrofit.newBuilder().baseUrl("http://localhost:1/").build().create(ApiService.class).submit("1", 1).enqueue(callback);
        await(done);
        assertEquals("HTTP 404", failures.get(0));
        assertTrue(failures.get(1), failures.get(1).contains("localhost"));
        assertEquals(failures.get(1), ShadowToast.getTextOfLatestToast());
    }
}
