/*
 * Declares a store of records, each addressed by an int id, that callers drive by saving, pausing,
 * resuming, restarting, stopping and removing them, while reading status, priority, progress and
 * segment lists. Records can also be reached by a string key, and findRecordId and findRecord
 * narrow that key by a location. Per-id listeners, a handler, a notifier and a hook can be
 * attached or read, and the store exposes foreground-service control with an Android Notification.
 * Nothing is fixed here; every rule about call order or unknown ids belongs to the implementing
 * class.
 */
package com.bytedance.bdtracker;

import android.app.Notification;

import java.util.List;

public interface MessageStore {
    void pauseAll();

    boolean save(StoreRecord record);

    void addSegment(RecordSegment segment);

    void setStoreListener(StoreListener listener);

    void addCallback(RecordCallback callback);

    void pause(int id);

    void startForeground(int id, Notification notification);

    void updateStatus(int id, int status);

    void updateSegment(int id, int index, int subIndex, int value);

    void updateSegmentProgress(int id, int index, int subIndex, long offset);

    void updateProgress(int id, int index, long offset);

    void addListener(int id, int kind, RecordListener listener, ListenerType type, boolean notify);

    void setHandler(int id, RecordHandler handler);

    void setSegments(int id, List<RecordSegment> segments);

    void remove(int id, boolean deleteData);

    void restore(List<String> keys);

    void stopForeground(boolean detach, boolean removeNotification);

    int findRecordId(String key, String location);

    void resume(int id);

    /**
     * Takes the same five arguments as addListener, so a listener registered with a given kind and
     * type is named the same way when it is removed.
     */
    void removeListener(int id, int kind, RecordListener listener, ListenerType type, boolean notify);

    void replaceSegments(int id, List<RecordSegment> segments);

    void updateRecord(StoreRecord record);

    void removeCallback(RecordCallback callback);

    boolean isServiceAlive();

    long getProgress(int id);

    void clearAll();

    boolean exists(StoreRecord record);

    boolean isForeground();

    void restart(int id);

    int getStatus(int id);

    void startService();

    boolean isInitialized();

    boolean isRunning(int id);

    boolean canResume(int id);

    StoreRecord getRecord(int id);

    void clearData(int id);

    List<RecordSegment> getSegments(int id);

    RecordHandler getHandler(int id);

    int getPriority(int id);

    void removeSegments(int id);

    RecordNotifier getNotifier(int id);

    boolean removeRecord(int id);

    void forceStart(int id);

    RecordHook getHook(int id);

    void removeListeners(int id);

    void stop(int id);

    boolean isPaused(int id);

    boolean isFinished(int id);

    StoreRecord findRecord(String key, String location);

    List<StoreRecord> findRecords(String key);

    List<StoreRecord> findFailedRecords(String key);

    List<StoreRecord> findSucceededRecords(String key);

    List<StoreRecord> findUnfinishedRecords(String key);
}
