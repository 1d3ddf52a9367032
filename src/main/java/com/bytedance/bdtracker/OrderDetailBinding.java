/*
 * Data-binding class for a password form that wires two text views to click handlers and forwards
 * their clicks to a PasswordFormValidator. The constructor maps the layout into a twelve-slot view
 * array, tags the bound views, builds one ClickCallback per clickable view and calls
 * invalidateAll. Binding work is deferred: setters and invalidateAll set bits in mDirtyFlags and
 * request a rebind, and executeBindings later consumes those bits under the same lock. Clicks
 * reach onCallbackClick with the callback's source id, and the current handler is read at click
 * time.
 */
package com.bytedance.bdtracker;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.views.IBXAuditLayout;

public class OrderDetailBinding extends BaseOrderDetailBinding implements ClickCallback.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final IBXAuditLayout auditLayout;
    @Nullable
    public final View.OnClickListener submitClickListener;
    @Nullable
    public final View.OnClickListener codeClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 2 before any
     * binding pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // Maps each plain layout id to its slot in the array that mapBindings fills; slots 0 to 2
        // are not in this map and are filled from the layout's bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.etPhoneNo, 4);
        sViewsWithIds.put(R.id.tv2, 5);
        sViewsWithIds.put(R.id.etYZM, 6);
        sViewsWithIds.put(R.id.tv3, 7);
        sViewsWithIds.put(R.id.etGamePwd, 8);
        sViewsWithIds.put(R.id.tv4, 9);
        sViewsWithIds.put(R.id.etPwdConfirm, 10);
        sViewsWithIds.put(R.id.tvNotice, 11);
    }

    public OrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the array size, covering slots 0 through 11 read in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText)bindings[8], (EditText)bindings[4], (EditText)bindings[10], (EditText)bindings[6], (TextView)bindings[3], (TextView)bindings[5], (TextView)bindings[7], (TextView)bindings[9], (TextView)bindings[11], (TextView)bindings[2], (TextView)bindings[1]);
        this.auditLayout = (IBXAuditLayout)bindings[0];
        this.auditLayout.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvYZM.setTag(null);
        this.setRootTag(root);
        // Source id 2 selects submitPassword and 1 selects requestVerificationCode in
        // onCallbackClick, so these ids must match that switch.
        this.submitClickListener = new ClickCallback(this, 2);
        this.codeClickListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = false;
        // 17 is the only variable id this binding accepts; any other id is left unset and reported
        // as unhandled.
        if (17 == variableId) {
            this.setHandler((PasswordSetFragment.PasswordFormValidator)variable);
            handled = true;
        }

        return handled;
    }

    @Override
    public void setHandler(@Nullable PasswordSetFragment.PasswordFormValidator clickHandler) {
        this.handler = clickHandler;
        synchronized (this) {
            // Bit 1 marks the handler as changed. executeBindings does not test it, because the
            // click callbacks read handler when clicked rather than copying it.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only bit 2, set by invalidateAll, reattaches the listeners. Example: after construction
        // the flags are 2, setHandler makes them 3, and the next pass reads 3, clears to 0 and,
        // since 3 & 2 is 2, attaches both listeners.
        if ((dirtyFlags & 2L) != 0L) {
            ClickBindingAdapter.setOnClick(this.tvSubmit, this.submitClickListener);
            ClickBindingAdapter.setOnClick(this.tvYZM, this.codeClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void onCallbackClick(int sourceId, View view) {
        PasswordSetFragment.PasswordFormValidator current;
        switch(sourceId) {
            case 1:
                current = this.handler;
                // A click that arrives before any handler is set is ignored.
                if (current != null) {
                    current.requestVerificationCode();
                }
                break;
            case 2:
                current = this.handler;
                if (current != null) {
                    current.submitPassword();
                }
        }

    }
}
