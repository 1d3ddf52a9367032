/*
 * Builds an alert dialog asking for a payment password before an order is posted. Its positive
 * button launches IBXFragActivity with a page number kept in the fragment's arguments. The
 * negative button has no listener and only closes the dialog.
 */
package com.bytedance.bdtracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.valrinix.iplay.box.audit.activity.IBXFragActivity;

/**
 * Asks the user to set the payment password first; "去设置" opens the IBX page given to the
 * dialog (the order tab passes 1, the payment-password page).
 */
public final class PwdSetDialog extends DialogFragment {

    /**
     * The framework needs a no-argument constructor to recreate the dialog; getFrag then reads the
     * page from the restored arguments.
     */
    public PwdSetDialog() {
    }

    public PwdSetDialog(int frag) {
        // The page is stored in the arguments rather than in a field, so it survives recreation of
        // the fragment.
        Bundle args = new Bundle();
        args.putInt("frag", frag);
        setArguments(args);
    }

    public final int getFrag() {
        Bundle arguments = getArguments();
        // Falls back to page 1 when there are no arguments or no "frag" key, as after the
        // no-argument constructor.
        return arguments == null ? 1 : arguments.getInt("frag", 1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("设置支付密码")
                .setMessage("发布订单前需要先设置支付密码")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The page is read when the button is clicked, so it is the value in the
                        // current arguments.
                        IBXFragActivity.launcher.start(PwdSetDialog.this.getActivity(), PwdSetDialog.this.getFrag());
                    }
                })
                .create();
    }
}
