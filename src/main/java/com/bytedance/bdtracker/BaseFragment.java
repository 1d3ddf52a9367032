/*
 * Base fragment that starts IBXFragActivity from the host activity with a flag, and clears cached
 * view lookups when its view is destroyed.
 */
package com.bytedance.bdtracker;

import com.valrinix.iplay.box.audit.activity.IBXFragActivity;

public class BaseFragment extends BaseSupportFragment {

    public final void startIbxActivity(int flag) {
        IBXFragActivity.Companion.launch(getActivity(), flag);
    }

    /**
     * Does nothing here; subclasses that keep a view cache override it so that onDestroyView
     * empties it.
     */
    @Override
    public void clearCachedViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

}
