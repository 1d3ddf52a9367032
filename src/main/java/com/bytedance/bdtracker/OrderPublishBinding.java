/*
 * Binds the publish-order layout: it holds its 26 views, puts the user's phone into the contact
 * field and routes four clicks to the form handler. Setters record a dirty bit and request a
 * rebind. executeBindings later reads and clears the bits and refreshes only the parts they cover.
 * Each click goes through a ClickCallback that calls onCallbackClick with its source id, which
 * picks the handler method. Clicks do nothing until a handler is set.
 */
package com.bytedance.bdtracker;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.views.IBXAuditLayout;
import com.valrinix.iplay.box.bean.UserInfo;

/**
 * Binding of fragment_audit_publish_order, the publish form: twelve labels with their inputs, the
 * publish view (variables inputUserInfo 11, the logged-in user, whose phone fills the contact field;
 * publishAction 16, the form's handler; inputModel 10). The game, server and order-type fields
 * open the chooser through the handler; the publish view calls its publishOrder.
 */
public class OrderPublishBinding extends ViewDataBinding implements ClickCallback.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are slots 6 to 25 of the bindings array, for views that have an id but no binding
     * expression. Slots 0 to 5 hold the root and the views bound below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvGameNameLabel, 6);
        sViewsWithIds.put(R.id.tvGameServerLabel, 7);
        sViewsWithIds.put(R.id.tvOrderTypeLabel, 8);
        sViewsWithIds.put(R.id.tvOrderAmtLabel, 9);
        sViewsWithIds.put(R.id.tvDepositLabel, 10);
        sViewsWithIds.put(R.id.tvGuaranteeLabel, 11);
        sViewsWithIds.put(R.id.tvTimeLimitLabel, 12);
        sViewsWithIds.put(R.id.tvOrderTitleLabel, 13);
        sViewsWithIds.put(R.id.tvAccountLabel, 14);
        sViewsWithIds.put(R.id.tvPasswordLabel, 15);
        sViewsWithIds.put(R.id.tvRoleNameLabel, 16);
        sViewsWithIds.put(R.id.tvContactLabel, 17);
        sViewsWithIds.put(R.id.etOrderAmt, 18);
        sViewsWithIds.put(R.id.etDeposit, 19);
        sViewsWithIds.put(R.id.etGuarantee, 20);
        sViewsWithIds.put(R.id.etTimeLimit, 21);
        sViewsWithIds.put(R.id.etOrderTitle, 22);
        sViewsWithIds.put(R.id.etAccount, 23);
        sViewsWithIds.put(R.id.etPassword, 24);
        sViewsWithIds.put(R.id.etRoleName, 25);
    }
    @NonNull
    public final IBXAuditLayout auditLayout;
    @NonNull
    public final TextView etGameName;
    @NonNull
    public final TextView etGameServer;
    @NonNull
    public final TextView etOrderType;
    @NonNull
    public final TextView tvPubilsh;
    @NonNull
    public final EditText etContact;
    @NonNull
    public final TextView tvGameNameLabel;
    @NonNull
    public final TextView tvGameServerLabel;
    @NonNull
    public final TextView tvOrderTypeLabel;
    @NonNull
    public final TextView tvOrderAmtLabel;
    @NonNull
    public final TextView tvDepositLabel;
    @NonNull
    public final TextView tvGuaranteeLabel;
    @NonNull
    public final TextView tvTimeLimitLabel;
    @NonNull
    public final TextView tvOrderTitleLabel;
    @NonNull
    public final TextView tvAccountLabel;
    @NonNull
    public final TextView tvPasswordLabel;
    @NonNull
    public final TextView tvRoleNameLabel;
    @NonNull
    public final TextView tvContactLabel;
    @NonNull
    public final EditText etOrderAmt;
    @NonNull
    public final EditText etDeposit;
    @NonNull
    public final EditText etGuarantee;
    @NonNull
    public final EditText etTimeLimit;
    @NonNull
    public final EditText etOrderTitle;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etRoleName;
    @Bindable
    public UserInfo mUserInfo;
    @Bindable
    public OrderPublishFragment.OrderFormHelper mHandler;
    @Bindable
    public SearchViewModel mViewModel;
    @Nullable
    public final View.OnClickListener gameNameClick;
    @Nullable
    public final View.OnClickListener gameServerClick;
    @Nullable
    public final View.OnClickListener orderTypeClick;
    @Nullable
    public final View.OnClickListener publishClick;
    /** Bit 1 user, 2 handler, 4 view model, 8 everything (click listeners included). */
    public long mDirtyFlags = -1L;

    public OrderPublishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout and fills a 26-slot array, which the next
        // constructor unpacks by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public OrderPublishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.auditLayout = (IBXAuditLayout) bindings[0];
        this.etGameName = (TextView) bindings[1];
        this.etGameServer = (TextView) bindings[2];
        this.etOrderType = (TextView) bindings[3];
        this.tvPubilsh = (TextView) bindings[4];
        this.etContact = (EditText) bindings[5];
        this.tvGameNameLabel = (TextView) bindings[6];
        this.tvGameServerLabel = (TextView) bindings[7];
        this.tvOrderTypeLabel = (TextView) bindings[8];
        this.tvOrderAmtLabel = (TextView) bindings[9];
        this.tvDepositLabel = (TextView) bindings[10];
        this.tvGuaranteeLabel = (TextView) bindings[11];
        this.tvTimeLimitLabel = (TextView) bindings[12];
        this.tvOrderTitleLabel = (TextView) bindings[13];
        this.tvAccountLabel = (TextView) bindings[14];
        this.tvPasswordLabel = (TextView) bindings[15];
        this.tvRoleNameLabel = (TextView) bindings[16];
        this.tvContactLabel = (TextView) bindings[17];
        this.etOrderAmt = (EditText) bindings[18];
        this.etDeposit = (EditText) bindings[19];
        this.etGuarantee = (EditText) bindings[20];
        this.etTimeLimit = (EditText) bindings[21];
        this.etOrderTitle = (EditText) bindings[22];
        this.etAccount = (EditText) bindings[23];
        this.etPassword = (EditText) bindings[24];
        this.etRoleName = (EditText) bindings[25];
        // Clears the binding tags that mapBindings used to find these views.
        this.auditLayout.setTag(null);
        this.etGameName.setTag(null);
        this.etGameServer.setTag(null);
        this.etOrderType.setTag(null);
        this.tvPubilsh.setTag(null);
        this.etContact.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 come back through onCallbackClick, where they select the handler call.
        this.gameNameClick = new ClickCallback(this, 1);
        this.gameServerClick = new ClickCallback(this, 2);
        this.orderTypeClick = new ClickCallback(this, 3);
        this.publishClick = new ClickCallback(this, 4);
        // Starts with the full-rebind bit, so the first executeBindings sets both the contact text
        // and the click listeners.
        invalidateAll();
    }

    /**
     * The dirty bit is set under the same lock that executeBindings reads it with.
     * notifyPropertyChanged reports variable id 11, and requestRebind schedules executeBindings.
     */
    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.mUserInfo = userInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * executeBindings never reads the handler. onCallbackClick reads the current one at click
     * time, so a new handler takes effect on the next click.
     */
    public void setHandler(@Nullable OrderPublishFragment.OrderFormHelper handler) {
        this.mHandler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (11 == variableId) {
            setUserInfo((UserInfo) variable);
        } else if (16 == variableId) {
            setHandler((OrderPublishFragment.OrderFormHelper) variable);
        } else if (10 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not OR-ed, because bit 8 alone makes executeBindings redo
            // every part.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has work left.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding is built with no local observable fields, so there is never a field change
        // to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together under the lock. A setter called while binding
        // runs sets its bit again, and that change is bound on the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 9 is bit 1 (user) plus bit 8 (all). For example, after only setUserInfo the flags
        // are 1: 1 & 9 is 1, so the contact is refreshed, while 1 & 8 is 0, so the listeners are
        // left as they are.
        if ((dirtyFlags & 9L) != 0L) {
            UserInfo userInfo = this.mUserInfo;
            // The phone is null when there is no user or the user has no data.
            String phone = userInfo == null || userInfo.getData() == null ? null : userInfo.getData().getPhone();
            TextViewBindingAdapter.setText(this.etContact, phone);
        }
        if ((dirtyFlags & 8L) != 0L) {
            // The listeners are fixed objects made in the constructor, so they are only set on a
            // full rebind.
            ClickBindingAdapter.setOnClick(this.etGameName, this.gameNameClick);
            ClickBindingAdapter.setOnClick(this.etGameServer, this.gameServerClick);
            ClickBindingAdapter.setOnClick(this.etOrderType, this.orderTypeClick);
            ClickBindingAdapter.setOnClick(this.tvPubilsh, this.publishClick);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // The handler is read at click time; with none set, every click is ignored.
        OrderPublishFragment.OrderFormHelper handler = this.mHandler;
        if (handler == null) {
            return;
        }
        // Sources 1 to 3 (game name, server, order type) call launchOrderType with 0, 1 or 2, and
        // source 4 publishes.
        switch (sourceId) {
            case 1:
                handler.launchOrderType(0);
                break;
            case 2:
                handler.launchOrderType(1);
                break;
            case 3:
                handler.launchOrderType(2);
                break;
            case 4:
                handler.publishOrder();
                break;
        }
    }
}
