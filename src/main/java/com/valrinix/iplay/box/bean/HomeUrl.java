package com.valrinix.iplay.box.bean;

import com.valrinix.iplay.box.BaseApplication;
import com.bytedance.bdtracker.SpUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class HomeUrl {
    /**
     * Built through the DefaultConstructorMarker overload, whose argument is ignored.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Template with two %s slots, one in the query and one inside the JSON metadata.
     */
    public static final String CUSTOM_SERVICE_URL = "https://www.support-chat.example/kefu/kefu.html?eid=YOUR_EID&clientid=%s&metadata={\"ID\":\"%s\",\"产品\":\"乐游邦\"}";


    public static final class Companion {

        public final String customerService() {
            UserInfo userInfo = BaseApplication.Companion.loadUserInfo();
            if (userInfo != null) {
                // The phone number fills both %s slots of the template. With no stored user
                // loadUserInfo gives an empty UserInfo, so both slots get an empty phone.
                return StringsKt.replace(CUSTOM_SERVICE_URL, "%s", userInfo.getData().getPhone(), false);
            }
            return CUSTOM_SERVICE_URL;
        }

        public final String getAgreement() {
            return "https://www.app-docs.example/app/agreement.html";
        }


        public final String getPrivacy() {
            return "https://www.app-docs.example/app/conceal-ios.html";
        }

        public final String getToken() {
            String token = SpUtils.getString("SP_KEY_TOKEN");
            Intrinsics.checkNotNullExpressionValue(token, "com.valrinix.iplay.box.utils.…String(Keys.SP_KEY_TOKEN)");
            return token;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
