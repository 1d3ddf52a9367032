/*
 * Hosts one fragment in R.id.flContainer, chosen by the integer "frag" extra; codes with no case,
 * such as 8 or 14, finish the activity at once. IBXFragLauncher builds the intent either with the
 * code alone or with a bundle merged into the extras. For codes 2 to 5, 11, 15 and 17, onCreate
 * passes the whole extras, including the frag key, on as the fragment's arguments. Companion is a
 * second IBXFragLauncher instance under another name, and launch and launchWithArgs only forward
 * to the two start methods.
 */
package com.valrinix.iplay.box.audit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valrinix.iplay.box.R;
import com.bytedance.bdtracker.ChooseFragment;
import com.bytedance.bdtracker.EmptyFragment;
import com.bytedance.bdtracker.OrderDetailFragment;
import com.bytedance.bdtracker.HomeSearchFragment;
import com.bytedance.bdtracker.BaseActivity;
import com.bytedance.bdtracker.TaskDetailFragment;
import com.bytedance.bdtracker.MoneyFragment;
import com.bytedance.bdtracker.PasswordSetFragment;
import com.bytedance.bdtracker.OrderPublishFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IBXFragActivity extends BaseActivity {

    /**
     * Shared launcher built through the marker constructor, which only calls the no-argument one.
     */
    public static final IBXFragLauncher launcher = new IBXFragLauncher(null);
    /** The launcher under the name the fragments call it by (Companion.launch / launchWithArgs). */
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Fragment fragment;
        super.onCreate(savedInstanceState);
        // A missing frag extra reads as 0 and hosts an EmptyFragment.
        setContentView(R.layout.audit_activity_ibxfrag);
        // The "frag" extra selects the fragment to host; some fragments also receive the intent extras.
        switch (getIntent().getIntExtra("frag", 0)) {
            // Several codes share one fragment class: 0, 6, 7, 12, 15 and 16 all give
            // EmptyFragment, 2 and 3 give OrderDetailFragment, and 4 and 5 give MoneyFragment; of
            // the EmptyFragment codes only 15 receives arguments.
            case 0:
                fragment = new EmptyFragment();
                break;
            case 1:
                fragment = new PasswordSetFragment();
                break;
            case 2:
                fragment = new OrderDetailFragment();
                Intent frag2Intent = getIntent();
                Intrinsics.checkNotNullExpressionValue(frag2Intent, "intent");
                // getExtras returns a Bundle of every extra, so the fragment sees frag as well as
                // whatever launchWithArgs merged in.
                fragment.setArguments(frag2Intent.getExtras());
                break;
            case 3:
                fragment = new OrderDetailFragment();
                Intent frag3Intent = getIntent();
                Intrinsics.checkNotNullExpressionValue(frag3Intent, "intent");
                fragment.setArguments(frag3Intent.getExtras());
                break;
            case 4:
                fragment = new MoneyFragment();
                Intent frag4Intent = getIntent();
                Intrinsics.checkNotNullExpressionValue(frag4Intent, "intent");
                fragment.setArguments(frag4Intent.getExtras());
                break;
            case 5:
                fragment = new MoneyFragment();
                Intent frag5Intent = getIntent();
                Intrinsics.checkNotNullExpressionValue(frag5Intent, "intent");
                fragment.setArguments(frag5Intent.getExtras());
                break;
            case 6:
                fragment = new EmptyFragment();
                break;
            case 7:
                fragment = new EmptyFragment();
                break;
            case 10:
                // Code 10 uses the fragment's own factory and receives no intent extras.
                fragment = HomeSearchFragment.Companion.create();
                break;
            case 11:
                fragment = new TaskDetailFragment();
                Intent frag11Intent = getIntent();
                Intrinsics.checkNotNullExpressionValue(frag11Intent, "intent");
                fragment.setArguments(frag11Intent.getExtras());
                break;
            case 12:
                fragment = new EmptyFragment();
                break;
            case 13:
                fragment = new OrderPublishFragment();
                break;
            case 15:
                fragment = new EmptyFragment();
                Intent frag15Intent = getIntent();
                Intrinsics.checkNotNullExpressionValue(frag15Intent, "intent");
                fragment.setArguments(frag15Intent.getExtras());
                break;
            case 16:
                fragment = new EmptyFragment();
                break;
            case 17:
                fragment = new ChooseFragment();
                Intent frag17Intent = getIntent();
                Intrinsics.checkNotNullExpressionValue(frag17Intent, "intent");
                fragment.setArguments(frag17Intent.getExtras());
                break;
            // Unknown codes, for example 8, 9, 14 or negative values, leave fragment null.
            default:
                fragment = null;
                break;
        }
        // An unknown code has nothing to show, so the activity closes instead of staying empty.
        if (fragment == null) {
            finish();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        // replace rather than add, so a fragment already restored into the container after
        // recreation is swapped out instead of having a second one stacked over it.
        transaction.replace(R.id.flContainer, fragment);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost that this transaction may be missing on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Not final so that Companion can extend it; the instances hold no state, so launcher and
     * Companion behave the same.
     */
    public static class IBXFragLauncher {
        public IBXFragLauncher() {
        }

        /**
         * Only the code is sent, so a fragment for a code that takes arguments gets a bundle
         * holding just frag.
         */
        public final void start(Activity activity, int frag) {
            Intent intent = new Intent(activity, IBXFragActivity.class);
            intent.putExtra("frag", frag);
            if (activity != null) {
                activity.startActivity(intent);
            }
        }

        public IBXFragLauncher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * launch and launchWithArgs only forward to the matching start overload.
         */
        public final void launch(Activity activity, int frag) {
            start(activity, frag);
        }

        public final void launchWithArgs(Activity activity, int frag, Bundle args) {
            start(activity, frag, args);
        }

        public final void start(Activity activity, int frag, Bundle args) {
            // A null bundle throws here, before any intent is built.
            Intrinsics.checkNotNullParameter(args, "data");
            Intent intent = new Intent(activity, IBXFragActivity.class);
            intent.putExtra("frag", frag);
            // Extras are added after frag, so a frag key inside the bundle overrides frag.
            intent.putExtras(args);
            // A null activity builds the intent but starts nothing.
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Inherits everything and exists to expose the launcher under the name Companion.
     */
    public static final class Companion extends IBXFragLauncher {
    }
}
