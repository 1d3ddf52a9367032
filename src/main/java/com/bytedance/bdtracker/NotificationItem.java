/*
 * Base class holding a notification's id, title, timing and an int state that subclasses render in
 * applyState. State changes go through setState or setTimeRange, and both call applyState so a
 * subclass can rebuild its content. notify then passes a built Notification to NotificationCenter
 * along with the current state.
 */
package com.bytedance.bdtracker;

import android.app.Notification;

public abstract class NotificationItem {
    public long createTime;
    public long endTime;
    public long startTime;
    public int state = 0;
    public String title;
    public int notifyId;

    public abstract void applyState(NotificationBuilder builder, boolean flag);

    public void updateFrom(DownloadItem downloadFileItem) {
        if (downloadFileItem == null) {
            return;
        }
        notifyId = downloadFileItem.getId();
        title = downloadFileItem.getTitle();
    }

    public NotificationItem(int notifyId, String title) {
        this.notifyId = notifyId;
        this.title = title;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getTitle() {
        return this.title;
    }

    public int getState() {
        return this.state;
    }

    public long getCreateTime() {
        // Creation time is stamped on first read, so a zero value means it has not been asked for
        // yet.
        if (this.createTime == 0) {
            this.createTime = System.currentTimeMillis();
        }
        return this.createTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int newState, NotificationBuilder builder, boolean flag) {
        // Setting the same state again is ignored, so applyState runs only on real changes.
        if (state == newState) {
            return;
        }
        state = newState;
        applyState(builder, flag);
    }

    public void setTimeRange(long start, long end) {
        startTime = start;
        endTime = end;
        // Moves to state 4 and calls applyState with a null builder even when already in state 4,
        // so subclasses must accept a null builder.
        state = 4;
        applyState(null, false);
    }

    public void notify(Notification notification) {
        // An id of 0 or a null notification means nothing is shown.
        if (notifyId != 0 && notification != null) {
            NotificationCenter.getInstance().show(notifyId, state, notification);
        }
    }
}
