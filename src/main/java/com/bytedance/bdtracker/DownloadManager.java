/*
 * Gives the app one shared entry point for controlling downloads. Almost every instance method
 * forwards its download id, URL, tag or group straight to the DownloadDispatcher singleton, so all
 * state lives there and not in this object. The shared instance comes from either getInstance,
 * which builds a plain one and records the app context, or init, which lets the supplied config
 * build it. Both paths lock on the class object, so they cannot interleave.
 */
package com.bytedance.bdtracker;

import android.content.Context;

import java.util.List;

public class DownloadManager {


    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built instance
     * published by another thread.
     */
    public static volatile DownloadManager instance = null;


    /**
     * Applies the config to the shared components at construction time. The no-argument
     * constructor below leaves them untouched.
     */
    public DownloadManager(DownloaderConfig config) {
        DownloadComponents.applyConfig(config);
    }


    public DownloadManager() {
    }

    /**
     * Double-checked locking: the first null check skips the lock once the instance exists, and
     * the second stops two racing threads from both creating one. The context is recorded only on
     * the call that builds the instance; later calls ignore their argument.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    DownloadComponents.setAppContext(context);
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static synchronized, so it takes the same class lock as getInstance. A null config is
     * ignored, leaving any existing instance and settings as they are.
     */
    public static synchronized void init(DownloaderConfig config) {
        if (config == null) {
            return;
        }

        if (instance == null) {
            // With no instance yet, config.createDownloadManager() supplies it. Otherwise the existing instance is
            // kept and only the config is applied.
            instance = config.createDownloadManager();
        } else {
            DownloadComponents.applyConfig(config);
        }
    }

    /**
     * getInstance runs first so the app context is set. Each call returns the process-wide TaskManager.
     */
    public static TaskManager createTaskManager(Context context) {
        getInstance(context);
        return TaskManager.getInstance();
    }


    public void pause(int downloadId) {
        DownloadDispatcher.getInstance().pause(downloadId);
    }


    public void resume(int downloadId) {
        DownloadDispatcher.getInstance().resume(downloadId);
    }

    public boolean isRunning(int downloadId) {
        return DownloadDispatcher.getInstance().isRunning(downloadId);
    }

    public boolean isPaused(int downloadId) {
        return DownloadDispatcher.getInstance().isPaused(downloadId);
    }

    public DownloadTaskState getTaskState(int downloadId) {
        return DownloadDispatcher.getInstance().getTaskState(downloadId);
    }

    public void stopTask(int downloadId) {
        DownloadDispatcher.getInstance().stopTask(downloadId);
    }

    public void cancelTask(int downloadId) {
        DownloadDispatcher.getInstance().cancelTask(downloadId);
    }

    public void delete(int downloadId) {
        DownloadDispatcher.getInstance().delete(downloadId);
    }

    public void resetTask(int downloadId) {
        DownloadDispatcher.getInstance().resetTask(downloadId);
    }

    /**
     * Passes a null listener with the MAIN type, which the dispatcher receives as the request for
     * this id.
     */
    @Deprecated
    public void removeListeners(int downloadId) {
        DownloadDispatcher.getInstance().removeListener(downloadId, null, ListenerType.MAIN, true);
    }

    public boolean hasTask(DownloadTask task) {
        return DownloadDispatcher.getInstance().hasTask(task);
    }


    public void cancelAll() {
        DownloadDispatcher.getInstance().cancelAll();
    }


    public DownloadTask getTask(int downloadId) {
        return DownloadDispatcher.getInstance().getTask(downloadId);
    }


    public DownloadTaskInfo getTaskInfo(int downloadId) {
        return DownloadDispatcher.getInstance().getTaskInfo(downloadId);
    }


    public List<DownloadTask> getTasksByUrl(String url) {
        return DownloadDispatcher.getInstance().getTasksByUrl(url);
    }


    public DownloadTask getTaskByUrl(String url, String fileDir) {
        return DownloadDispatcher.getInstance().getTaskByUrl(url, fileDir);
    }


    public List<DownloadTask> getTasksByTag(String tag) {
        return DownloadDispatcher.getInstance().getTasksByTag(tag);
    }


    public List<DownloadTask> getTasksByGroup(String group) {
        return DownloadDispatcher.getInstance().getTasksByGroup(group);
    }

    @Deprecated
    public void addListener(int downloadId, DownloadListener listener) {
        // A null listener is dropped here before it reaches the dispatcher.
        if (listener == null) {
            return;
        }
        DownloadDispatcher.getInstance().addListener(downloadId, listener, ListenerType.MAIN, true);
    }


    /**
     * Takes ids as strings, unlike the int ids used by the single-task methods.
     */
    public void cancelAllByIds(List<String> downloadIds) {
        DownloadDispatcher.getInstance().cancelAllByIds(downloadIds);
    }

}
