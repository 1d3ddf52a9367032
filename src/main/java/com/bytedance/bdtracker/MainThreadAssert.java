/*
 * Checks that the caller runs on the main looper, for use with RxJava observers. Off the main
 * thread it sends the observer an empty Disposable through onSubscribe, as the Observer contract
 * requires before any other signal. It then sends an IllegalStateException naming the current
 * thread and returns false. On the main thread it returns true and sends nothing.
 */
package com.bytedance.bdtracker;

import android.os.Looper;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class MainThreadAssert {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static final boolean checkMainThread(Observer<?> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            observer.onSubscribe(Disposable.empty());
            Thread thread = Thread.currentThread();
            Intrinsics.checkNotNull(thread, "Thread.currentThread()");
            IllegalStateException error = new IllegalStateException("Expected to be called on the main thread but was " + thread.getName());
            observer.onError(error);
            return false;
        } else {
            return true;
        }
    }
}
