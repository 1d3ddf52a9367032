/*
 * Screen for composing an order: it inflates the publish layout, gives the binding the saved user
 * info, an OrderFormHelper and a SearchViewModel, then records twelve label/input pairs for
 * validation. Three of the fields can also be filled from sticky event-bus messages, which arrive
 * only between onStart and onStop. OrderFormHelper, an inner class, reads the live binding through
 * getBinding and the pair list, checks each field for emptiness and then numeric ranges, and on
 * success shows a toast and finishes the host activity. binding must be set in onCreateView before
 * onViewCreated, receiveMsg or the helper touch it; each access throws otherwise.
 */
package com.bytedance.bdtracker;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.BaseApplication;
import com.valrinix.iplay.box.audit.activity.IBXFragActivity;
import com.valrinix.iplay.box.bean.eventbusmsg.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Intrinsics;

public final class OrderPublishFragment extends BaseFragment {
    public HashMap cachedViews;
    public SearchViewModel viewModel;
    public OrderPublishBinding binding;
    // Label / input pairs checked for empty input before publishing.
    public final ArrayList<Pair<TextView, TextView>> fieldPairs = new ArrayList<>(13);

    /**
     * Returns the binding, or throws Kotlin's UninitializedPropertyAccessException if onCreateView
     * has not run; the throw null after it is never reached because the helper always throws.
     */
    public final OrderPublishBinding getBinding() {
        OrderPublishBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment framework adds the returned root itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_audit_publish_order, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026_order, container, false)");
        this.binding = (OrderPublishBinding) inflated;
        // AndroidViewModelFactory.create builds a new instance on each call instead of taking one
        // from a ViewModelStore, so every onCreateView gets a fresh model that is not kept across
        // configuration changes.
        this.viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.Companion.getApplication())
                .create(SearchViewModel.class);
        OrderPublishBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        current.setUserInfo(BaseApplication.Companion.loadUserInfo());
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The helper is an inner class, so it holds this fragment and reaches its binding and
        // fieldPairs through it.
        current.setHandler(new OrderFormHelper());
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        current.setViewModel(this.viewModel);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return current.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here also delivers any sticky MessageEvent posted while the fragment was
        // stopped, because receiveMsg is declared sticky.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SearchViewModel model = this.viewModel;
        if (model != null) {
            LiveData keywordData = model.getKeywordLiveData();
            if (keywordData != null) {
                // All three observers ignore their values, and a null model or null LiveData skips
                // that registration. Passing this rather than the view's lifecycle owner ties them
                // to the fragment's own lifecycle.
                keywordData.observe(this, KeywordObserver.INSTANCE);
            }
        }

        model = this.viewModel;
        if (model != null) {
            LiveData resultData = model.getResultLiveData();
            if (resultData != null) {
                resultData.observe(this, ResultObserver.INSTANCE);
            }
        }

        model = this.viewModel;
        if (model != null) {
            LiveData stateData = model.getStateLiveData();
            if (stateData != null) {
                stateData.observe(this, StateObserver.INSTANCE);
            }
        }
        // Pairs are appended in a fixed order and validateForm walks them in that order, so the
        // first empty field in this list is the one reported. The list has room for 13 but
        // receives 12.
        ArrayList<Pair<TextView, TextView>> pairs = this.fieldPairs;
        OrderPublishBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pairs.add(new Pair(current.tvGameNameLabel, current.etGameName));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pairs.add(new Pair(current.tvGameServerLabel, current.etGameServer));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pairs.add(new Pair(current.tvOrderTypeLabel, current.etOrderType));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pairs.add(new Pair(current.tvOrderAmtLabel, current.etOrderAmt));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pairs.add(new Pair(current.tvDepositLabel, current.etDeposit));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pairs.add(new Pair(current.tvGuaranteeLabel, current.etGuarantee));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pairs.add(new Pair(current.tvTimeLimitLabel, current.etTimeLimit));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pairs.add(new Pair(current.tvOrderTitleLabel, current.etOrderTitle));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pairs.add(new Pair(current.tvAccountLabel, current.etAccount));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pairs.add(new Pair(current.tvPasswordLabel, current.etPassword));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pairs.add(new Pair(current.tvRoleNameLabel, current.etRoleName));

        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pairs.add(new Pair(current.tvContactLabel, current.etContact));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true
    )
    public final void receiveMsg(MessageEvent msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Only this key is handled; a sticky event under any other key stays on the bus.
        if (Intrinsics.areEqual(msg.what, "EB_KEY_CHOOSE_0")) {
            Object choice = msg.obj;
            // obj picks the target field: 0 is game name, 1 is server and 2 is order type. Any
            // other value changes nothing, yet the event is still removed below. obj1 is converted
            // with toString, so it must be non-null.
            if (Intrinsics.areEqual(choice, Integer.valueOf(0))) {
                OrderPublishBinding current = this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextView gameName = current.etGameName;
                Intrinsics.checkNotNullExpressionValue(gameName, "binding.etGameName");
                gameName.setText(msg.obj1.toString());
            } else if (Intrinsics.areEqual(choice, Integer.valueOf(1))) {
                OrderPublishBinding current = this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextView gameServer = current.etGameServer;
                Intrinsics.checkNotNullExpressionValue(gameServer, "binding.etGameServer");
                gameServer.setText(msg.obj1.toString());
            } else if (Intrinsics.areEqual(choice, Integer.valueOf(2))) {
                OrderPublishBinding current = this.binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextView orderType = current.etOrderType;
                Intrinsics.checkNotNullExpressionValue(orderType, "binding.etOrderType");
                orderType.setText(msg.obj1.toString());
            }

            // Removing the sticky copy stops the same choice from being delivered again the next
            // time onStart registers.
            EventBusHelper.removeSticky(msg);
        }

    }

    @Override
    public void clearCachedViews() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }

    /**
     * Static accessor the inner helper uses to reach fieldPairs; it hands back the live list
     * rather than a copy.
     */
    public static final ArrayList fieldPairsOf(OrderPublishFragment fragment) {
        return fragment.fieldPairs;
    }

    public final class OrderFormHelper {
        /**
         * Upper bound shared by order amount, deposit and guarantee; MIN_DEPOSIT_AMOUNT is the
         * lower bound for both deposit and guarantee, and MIN_ORDER_AMOUNT is the lower bound for
         * the order amount.
         */
        public final int MAX_AMOUNT;
        public final int MIN_ORDER_AMOUNT;
        public final int MIN_DEPOSIT_AMOUNT;

        public OrderFormHelper() {
            this.MAX_AMOUNT = 100000;
            this.MIN_ORDER_AMOUNT = 10;
            this.MIN_DEPOSIT_AMOUNT = 1;
        }

        /**
         * Puts type into the arguments under "type" and asks the IBXFragActivity companion to
         * launch; getActivity returns null if the fragment is detached, and that value is passed
         * on as it is.
         */
        public final void launchOrderType(int type) {
            IBXFragActivity.IBXFragLauncher launcher = IBXFragActivity.Companion;
            FragmentActivity activity = OrderPublishFragment.this.getActivity();
            Bundle args = new Bundle();
            args.putInt("type", type);
            launcher.launchWithArgs(activity, 17, args);
        }

        /**
         * Nothing here sends the form; on success it only shows a confirmation toast and closes
         * the activity, skipping finish when the fragment has no activity.
         */
        public final void publishOrder() {
            if (this.validateForm()) {
                ToastUtils.show("订单发布成功，请等待审核后展示");
                Activity activity = OrderPublishFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

        }

        public final boolean validateForm() {
            // First pass: any blank input fails with a toast built from its label's text, and the
            // later checks do not run.
            for (Pair pair : (ArrayList<Pair>) OrderPublishFragment.fieldPairsOf(OrderPublishFragment.this)) {
                if (TextUtils.isEmpty(((TextView) pair.getSecond()).getText().toString())) {
                    ToastUtils.show(((TextView) pair.getFirst()).getText() + "不能为空");
                    return false;
                }
            }

            // Second pass parses the amounts as ints. Text that is not a whole number, such as
            // 12.5 or a value past int range, throws, and the catch prints it and returns false
            // with no toast.
            try {
                EditText field = OrderPublishFragment.this.getBinding().etOrderAmt;
                Intrinsics.checkNotNullExpressionValue(field, "binding.etOrderAmt");
                int orderAmount = Integer.parseInt(field.getText().toString());
                field = OrderPublishFragment.this.getBinding().etDeposit;
                Intrinsics.checkNotNullExpressionValue(field, "binding.etOrderAmt");
                int deposit = Integer.parseInt(field.getText().toString());
                field = OrderPublishFragment.this.getBinding().etGuarantee;
                Intrinsics.checkNotNullExpressionValue(field, "binding.etOrderAmt");
                int guarantee = Integer.parseInt(field.getText().toString());
                // Checks run in a fixed order: all three maxima, then the order minimum, then the
                // deposit and guarantee minima, then the time limit. Example: amount 5, deposit 3
                // and guarantee 3 pass the maxima and fail at 5 < 10; amount 50 with deposit 0
                // fails at the deposit check.
                if (orderAmount <= this.MAX_AMOUNT && deposit <= this.MAX_AMOUNT && guarantee <= this.MAX_AMOUNT) {
                    if (orderAmount < this.MIN_ORDER_AMOUNT) {
                        ToastUtils.show("订单最小金额为10元");
                        return false;
                    }

                    if (deposit >= this.MIN_DEPOSIT_AMOUNT && guarantee >= this.MIN_DEPOSIT_AMOUNT) {
                        field = OrderPublishFragment.this.getBinding().etTimeLimit;
                        Intrinsics.checkNotNullExpressionValue(field, "binding.etTimeLimit");
                        // The time limit is parsed only after the money checks pass, so a bad time
                        // value goes unseen until then; the accepted range is 1 to 240 inclusive,
                        // so 240 passes and 241 fails.
                        int timeLimit = Integer.parseInt(field.getText().toString());
                        if (timeLimit <= 240 && timeLimit >= 1) {
                            return true;
                        }

                        ToastUtils.show("代练时限为1-240小时");
                        return false;
                    }

                    ToastUtils.show("保证金最小金额为1元");
                    return false;
                } else {
                    ToastUtils.show("订单、保证金最大金额为100,000元");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
