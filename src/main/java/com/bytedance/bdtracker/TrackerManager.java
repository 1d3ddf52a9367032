/*
 * Entry point for tracking that, on first creation, stores the context, starts the download module
 * and sets up loading of the "misc_config" configuration. After that it forwards tracking calls
 * (initSdk, onEvent and the report methods) to a shared TrackerCache. It also holds a start
 * timestamp, a logger and a lazily built SDK config.
 */
package com.bytedance.bdtracker;

import android.content.Context;

/**
 * Tracker SDK 函数入口
 */
public class TrackerManager {

    /**
     * Volatile so the unlocked read in getInstance sees a fully built object. Only the context
     * passed to the first successful call is used; later calls ignore theirs.
     */
    public volatile static TrackerManager instance;

    public static TrackerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TrackerManager.class) {
                if (instance == null) {
                    instance = new TrackerManager(context);
                }
            }
        }
        return instance;
    }

    public TrackerManager(Context context) {
        // Field initializers and the instance block run before this body, so cache, logger and
        // startTime are already set when init runs.
        init(context);
    }

    /**
     * 初始化全局 context、下载模块与配置
     */
    public final void init(Context context) {
        AppContextHolder.init(context);
        // Called only for its effect; the return value is discarded.
        DownloadManager.getInstance(AppContextHolder.getContext());
        ConfigManager.getInstance().init(AppContextHolder.getContext(), "misc_config", new MiscConfigParser(), new MiscConfigStore(context), new ConfigUpdateListener());
    }

    public TrackerLogger logger;
    public TrackerCache cache;

    {
        cache = TrackerCache.getInstance();
        logger = new DefaultTrackerLogger();
    }

    /**
     * Taken when the instance is constructed; resetStartTime replaces it with the current time.
     */
    public long startTime = System.currentTimeMillis();

    public void resetStartTime(){
        startTime = System.currentTimeMillis();
    }
    /****************************** 配置信息 *************************************/
    public SdkConfig sdkConfig;

    /**
     * 获取 sdk 配置
     */
    public SdkConfig getConfig() {
        // Created on the first call and reused after that.
        if (sdkConfig == null) {
            sdkConfig = SdkConfigFactory.create();
        }
        return sdkConfig;
    }

    /**
     * 获取渠道名称
     */
    public String getChannel() {
        return AppContextHolder.getChannel();
    }


    /**
     * Flush 线程
     */
    public void flush() {
        FlushThread.getInstance().flush();
    }

    /****************************** 通用 *************************************/
    /**
     * 获取 cache 对象
     */
    public final TrackerCache getCache() {
        return cache;
    }

    /**
     * 获取 log 对象
     */
    public TrackerLogger getLogger() {
        return logger;
    }

    /**
     * 初始化
     */
    public void initSdk(final Context context, final int appId, final InitConfig initConfig, final InitListener listener) {
        getCache().initSdk(context, appId, initConfig, listener);
    }

    /**
     * 主动上报函数
     */
    public void onEvent(String eventName, long paramId, int param, EventLabels labels, ItemEvent itemEvent) {
        getCache().onEvent(eventName, paramId, param, labels, itemEvent);
    }

    public void reportCurrency(String currencyType, long currencyAmount, int currencyValid) {
        getCache().reportCurrency(currencyType, currencyAmount, currencyValid);
    }

    public long getStartTime() {
        return startTime;
    }

    public void reportValue(String configData, int param) {
        getCache().reportValue(configData, param);
    }

    public void reportState(String key, boolean value) {
        getCache().reportState(key, value);
    }
}
