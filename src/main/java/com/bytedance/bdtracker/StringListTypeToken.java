package com.bytedance.bdtracker;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * String 列表的 TypeToken
 */
public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
