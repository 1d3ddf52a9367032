// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served):
// an Observable that tells its callbacks when one property, or all of them, changed.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class BaseObservable implements Observable {
    // transient: the callbacks are not part of the observed data (Gson skips them).
    private transient List<OnPropertyChangedCallback> callbacks;

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /** All properties changed (field id 0). */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> targets;
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
            targets = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback callback : targets) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
