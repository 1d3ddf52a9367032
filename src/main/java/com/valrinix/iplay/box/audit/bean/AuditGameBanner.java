/*
 * Holds the fixed banner set: three image resources and three link templates, each link carrying
 * one %s format slot. The nested Companion hands out the two static arrays themselves, not copies,
 * so a write through either getter changes what every later reader sees.
 */
package com.valrinix.iplay.box.audit.bean;

import com.valrinix.iplay.box.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 固定的Banner数据
 *
 */
public final class AuditGameBanner  {

    public static final Companion Companion = new Companion(null);

    /** Banner图片 */
    public static final Integer[] BANNER_LIST = new Integer[]{R.mipmap.audit_banner_zkte_dt, R.mipmap.audit_banner_xxdc_dt, R.mipmap.audit_banner_zqfbm_dt};

    /** Banner跳转链接 */
    public static final String[] BANNER_TARGET = new String[]{
            "http://wap.duoyou.com/index.php/ios/index?game_id=145993&media_id=YOUR_MEDIA_ID&idfa=%s",
            "http://wap.duoyou.com/index.php/ios/index?game_id=148771&media_id=YOUR_MEDIA_ID&idfa=%s",
            "http://wap.duoyou.com/index.php/ios/index?game_id=118474&media_id=YOUR_MEDIA_ID&idfa=%s"
    };

    public static final class Companion {
        public Companion() {}

        public final Integer[] getBANNER_LIST() {
            return AuditGameBanner.BANNER_LIST;
        }
        public final String[] getBANNER_TARGET() {
            return AuditGameBanner.BANNER_TARGET;
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
