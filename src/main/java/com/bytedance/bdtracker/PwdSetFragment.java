/*
 * Fragment that inflates the password setup layout and wires its btnNow button. When the stored
 * flag SP_KEY_PWD_SET is false, the button shows a PwdSetDialog in the child fragment manager
 * under the tag "pwdSet"; otherwise it calls startIbxActivity with 13.
 */
package com.bytedance.bdtracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.valrinix.iplay.box.R;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class PwdSetFragment extends BaseFragment {
    /**
     * View cache that clearCachedViews empties; nothing in this class fills it, so it can stay
     * null, which the clear checks for.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_pwd_set, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Without a stored password, ask for one first
                if (!SpUtils.getBoolean("SP_KEY_PWD_SET")) {
                    PwdSetDialog dialog = new PwdSetDialog(1);
                    FragmentManager childFragmentManager = PwdSetFragment.this.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    dialog.show(childFragmentManager, "pwdSet");
                } else {
                    PwdSetFragment.this.startIbxActivity(13);
                }
            }
        });
    }

    @Override
    public void clearCachedViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Clears the view cache after the base teardown, so no views of the destroyed layout stay
     * held.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }
}
