/*
 * Hashes a biz/key pair by taking the MD5 string of "biz_key" and returning that string's Java
 * hashCode.
 */
package com.bytedance.bdtracker;

import android.text.TextUtils;

/**
 * 用于生成数据Hash的工具类
 */
public class HashKeyGenerator implements KeyGenerator {

    @Override
    public int generateHash(String biz, String key) {
        // Returns 0 when either part is null or empty, and also when the digest is empty.
        if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(key)) {
            return 0;
        }

        String keyHash = Md5Utils.md5(String.format("%s_%s", biz, key));
        if (TextUtils.isEmpty(keyHash))
        {
            return 0;
        }
        int hashcode = keyHash.hashCode();
        return hashcode;
    }

}
