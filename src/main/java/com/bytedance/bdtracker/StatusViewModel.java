/*
 * Android ViewModel holding one LiveData of (Integer, String) pairs for observers of a status
 * result. It adds no logic beyond exposing that LiveData.
 */
package com.bytedance.bdtracker;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class StatusViewModel extends AndroidViewModel {
    public final MutableLiveData<Pair<Integer, String>> resultLiveData = new MutableLiveData();

    public StatusViewModel(Application application) {
        super(application);
        // Throws if application is null, after super has already run.
        Intrinsics.checkParameterIsNotNull(application, "application");
    }
    public final MutableLiveData<Pair<Integer, String>> getResultLiveData() {
        return this.resultLiveData;
    }
}
