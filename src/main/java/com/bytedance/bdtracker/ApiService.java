package com.bytedance.bdtracker;

import com.valrinix.iplay.box.bean.BaseBean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata
public final class ApiService {
    public static final Companion Companion = new Companion(null);

    @Metadata
    public static final class Companion {
        public Companion() {
        }

        /**
         * The phone must be non-null; the callback hears true on success, through SmsCodeCallback.
         */
        public final void sendSmsCode(String str, ResultCallback callback) {
            Intrinsics.checkNotNullParameter(str, "phone");
            ApiClient.getInstance().sendPhoneCode(str, new SmsCodeCallback(callback, BaseBean.class));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
