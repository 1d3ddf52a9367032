package com.bytedance.bdtracker;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each named configuration with its parser, store and update listener. No remote
 * configuration service is reached from here, so a configuration stays as registered.
 */
public class ConfigManager {

    public static volatile ConfigManager instance;

    public Context context;

    public final Map<String, Object[]> configs = new HashMap<>();

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public final synchronized void init(Context context, String name, MiscConfigParser parser, MiscConfigStore store,
                                        ConfigUpdateListener listener) {
        this.context = context;
        this.configs.put(name, new Object[]{parser, store, listener});
    }
}
