/*
 * Holds keyword, result and state as MutableLiveData, each paired with a final String read from it
 * once in the constructor.
 */
package com.bytedance.bdtracker;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class SearchViewModel extends AndroidViewModel {
    public final MutableLiveData<String> keywordLiveData = new MutableLiveData<>();
    public final String keyword;
    public final MutableLiveData<String> resultLiveData;
    public final String result;
    public final MutableLiveData<String> stateLiveData;
    public final String state;

    public final MutableLiveData<String> getKeywordLiveData() {
        return this.keywordLiveData;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final MutableLiveData<String> getStateLiveData() {
        return this.stateLiveData;
    }

    public final String getState() {
        return this.state;
    }

    public final MutableLiveData<String> getResultLiveData() {
        return this.resultLiveData;
    }

    public final String getResult() {
        return this.result;
    }

    public SearchViewModel(Application application) {
        super(application);
        MutableLiveData<String> stateData = new MutableLiveData<>();
        this.stateLiveData = stateData;
        // keywordLiveData is assigned in its declaration, which runs before this body; the other
        // two are assigned before they are read. Each String is a one-time snapshot: a new
        // LiveData holds no value yet, so these are null and stay null whatever is posted later.
        this.keyword = this.keywordLiveData.getValue();
        this.resultLiveData = new MutableLiveData<>();
        this.result = this.resultLiveData.getValue();
        this.state = stateData.getValue();
    }
}
