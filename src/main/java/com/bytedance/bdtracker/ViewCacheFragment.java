/*
 * Fragment that shows the fragment_message layout and empties its view cache when its view is
 * destroyed.
 */
package com.bytedance.bdtracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrinix.iplay.box.R;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class ViewCacheFragment extends BaseFragment {

    /**
     * Nothing in this class fills the map, so it may stay null, which clearCachedViews allows for.
     */
    public HashMap findViewCache;

    @Override // com.bytedance.bdtracker.BaseFragment
    public void clearCachedViews() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_message, container, false);
    }
}
