package com.valrinix.iplay.box.bean;

import com.valrinix.iplay.box.BaseApplication;
import com.bytedance.bdtracker.d50;
import com.bytedance.bdtracker.ja0;
import com.bytedance.bdtracker.k80;
import com.bytedance.bdtracker.n80;
import com.bytedance.bdtracker.s3;

@d50
public final class HomeUrl {
    /**
     * Built through the k80 overload, whose argument is ignored.
     */
    public static final Companion Companion = new Companion((k80) null);
    /**
     * Template with two %s slots, one in the query and one inside the JSON metadata.
     */
    public static final String CUSTOM_SERVICE_URL = "http://www.support-chat.example/kefu/kefu.html?eid=YOUR_EID&clientid=%s&metadata={\"ID\":\"%s\",\"产品\":\"乐游邦\"}";


    @d50
    public static final class Companion {

        public final String customerService() {
            UserInfo loadUserInfo = BaseApplication.Companion.loadUserInfo();
            if (loadUserInfo != null) {
                // The phone number goes to ja0.a with the template. With no stored user the
                // template comes back with both %s slots unfilled.
                return ja0.a(CUSTOM_SERVICE_URL, "%s", loadUserInfo.getData().getPhone(), false, 4, (Object) null);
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
            String b = s3.b("SP_KEY_TOKEN");
            n80.a((Object) b, "com.valrinix.iplay.box.utils.…String(Keys.SP_KEY_TOKEN)");
            return b;
        }

        public Companion() {
        }

        public Companion(k80 k80) {
            this();
        }

    }
}
