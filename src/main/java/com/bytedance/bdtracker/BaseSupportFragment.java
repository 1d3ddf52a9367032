package com.bytedance.bdtracker;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. clearCachedViews is the hook that drops the views a fragment has
 * cached from its view tree; it has nothing to drop here.
 */
public class BaseSupportFragment extends Fragment {

    public void clearCachedViews() {
    }
}
