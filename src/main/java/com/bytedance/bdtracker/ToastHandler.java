/*
 * Shows queued toast texts one at a time on the main thread, from a bounded queue of up to three
 * texts. enqueue adds a text and, when nothing is running, schedules a show after 300 ms.
 * WHAT_SHOW_NEXT shows the head, then WHAT_HIDE removes it after its display time and either shows
 * the next text or clears showing. setToast must be called before any message is handled, since
 * every case uses currentToast.
 */
package com.bytedance.bdtracker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class ToastHandler extends Handler implements ToastController {

    private static final int WHAT_SHOW_NEXT = 1;

    private static final int WHAT_HIDE = 2;

    private static final int WHAT_STOP_IMMEDIATELY = 3;

    private static final int ENQUEUE_DELAY = 300;
    
    private static final int SHORT_SHOW = 2000;

    private static final int LONG_SHOW = 3500;

    /**
     * Set by enqueue before it schedules a show and cleared when the queue runs dry, so only one
     * show chain runs at a time.
     */
    public volatile boolean showing;
    public Toast currentToast;

    public volatile Queue<CharSequence> messageQueue;

    public ToastHandler() {
        super(Looper.getMainLooper());
        messageQueue = createQueue();
    }

    @Override
    public void setToast(Toast toast) {
        currentToast = toast;
    }


    /**
     * Texts longer than 20 characters get 3500 ms and others get 2000 ms.
     */
    public int getDuration(CharSequence text) {
        return text.length() > 20 ? LONG_SHOW : SHORT_SHOW;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_SHOW_NEXT: {
                CharSequence text = messageQueue.peek();
                // 确认队列中的消息未被移除
                if (text != null) {
                    currentToast.setText(text);
                    currentToast.show();
                    // Hides 300 ms after the display time. The message carries the shown text, so
                    // WHAT_HIDE can tell whether the head is still that text.
                    sendMessageDelayed(obtainMessage(WHAT_HIDE, text), getDuration(text) + 300L);
                } else {
                    showing = false;
                }
                break;
            }
            case WHAT_HIDE: {
                // A full queue may already have dropped the shown text; the head then still waits.
                if (messageQueue.peek() == msg.obj) messageQueue.poll();
                if (messageQueue.isEmpty()) {
                    showing = false;
                } else {
                    // 移除一个消息，发送消息出队
                    sendEmptyMessage(WHAT_SHOW_NEXT);
                }
                break;
            }
            case WHAT_STOP_IMMEDIATELY: {
                showing = false;
                messageQueue.clear();
                currentToast.cancel();
                break;
            }
        }
    }

    @Override
    public void enqueue(CharSequence text) {
        // Does not queue a text again if it is already waiting.
        if (messageQueue.isEmpty() || !messageQueue.contains(text)) {
            boolean offered = messageQueue.offer(text);
            if (!offered) {
                // 队列满了，移除第一个，把当前消息加进去
                messageQueue.poll();
                messageQueue.offer(text);
            }
        }
        if (!showing) {
            showing = true;
            sendEmptyMessageDelayed(WHAT_SHOW_NEXT, ENQUEUE_DELAY);
        }
    }

    public Queue<CharSequence> createQueue() {
        return new ArrayBlockingQueue<>(3);
    }

}
