/*
 * Turns clicks on one View into an RxJava Observable that emits Kotlin Unit for each click.
 * Subscribing installs a click listener that doubles as the subscription's Disposable. Disposing
 * removes the listener on the main thread. Each new subscriber replaces the view's single click
 * listener.
 */
package com.bytedance.bdtracker;

import android.view.View;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import kotlin.Unit;

public final class ViewClickObservable extends Observable<Unit> {
    public final View view;

    public ViewClickObservable(View view) {
        super();
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Unit> observer) {
        // Subscription must happen on the main thread; the helper reports the error to the
        // observer and the method returns without touching the view.
        if (!MainThreadAssert.checkMainThread(observer)) {
            return;
        }
        ViewClickDisposable listener = new ViewClickDisposable(view, observer);
        // The observer gets the disposable before the listener is installed, so it can dispose
        // before any click arrives.
        observer.onSubscribe(listener);
        view.setOnClickListener(listener);
    }

    public static final class ViewClickDisposable extends MainThreadDisposable implements View.OnClickListener {
        public final View view;
        public final Observer<? super Unit> observer;

        public ViewClickDisposable(View view, Observer<? super Unit> observer) {
            super();
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            // Clicks after disposal are dropped, covering any gap before the listener is removed.
            if (!isDisposed()) {
                observer.onNext(Unit.INSTANCE);
            }
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable calls this on the main thread, where clearing the view's
            // listener is allowed.
            view.setOnClickListener(null);
        }
    }
}
