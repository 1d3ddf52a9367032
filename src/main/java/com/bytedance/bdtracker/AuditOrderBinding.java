/*
 * Data binding for an order screen. The constructor takes seven views found under the root, passes
 * them to the base binding and schedules a first bind. Setting an order or a full invalidation
 * records a bit in dirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits under the object's lock and, if either bit is set, copies the order's three tab texts onto
 * tab1, tab2 and tab3.
 */
package com.bytedance.bdtracker;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.bean.Order;
import com.valrinix.iplay.box.audit.views.IBXAuditLayout;

public class AuditOrderBinding extends BaseOrderBinding {
    @Nullable
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    public static final SparseIntArray VIEW_ID_TO_INDEX;
    /**
     * Bit 1 marks a new order and bit 2 a full invalidation; zero means nothing is waiting to be
     * bound.
     */
    public long dirtyFlags;

    public AuditOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven is the number of view slots; indexes 4 to 6 are resolved through VIEW_ID_TO_INDEX
        // below and cast in the next constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDED_LAYOUTS, VIEW_ID_TO_INDEX));
    }

    public AuditOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (IBXAuditLayout) bindings[0], (RadioButton) bindings[5], (RadioButton) bindings[1], (RadioButton) bindings[2], (RadioButton) bindings[3], (RadioGroup) bindings[4], (ViewPager) bindings[6]);
        this.dirtyFlags = -1L;
        this.auditLayout.setTag(null);
        this.tab1.setTag(null);
        this.tab2.setTag(null);
        this.tab3.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of or-ing it marks everything dirty, so executeBindings rewrites
            // the texts even when order is still null, as right after construction.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 14 is the only one this binding accepts; any other id returns false and
        // changes nothing.
        if (14 == variableId) {
            this.setOrder((Order) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setOrder(@Nullable Order order) {
        this.order = order;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String tab2Text;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Order order = this.order;
        String tab1Text = null;
        String tab3Text = null;
        // Mask 3 covers both bits. Example: flags 2 after construction gives 2 & 3 = 2, so with no
        // order set yet all three tabs receive null text.
        long orderDirty = dirtyFlags & 3L;
        if (orderDirty != 0L && order != null) {
            tab1Text = order.getTab1Text();
            tab3Text = order.getTab3Text();
            tab2Text = order.getTab2Text();
        } else {
            tab2Text = null;
        }

        // tab2Text holds the tab 2 text and tab3Text the tab 3 text, so each tab gets its own getter.
        if (orderDirty != 0L) {
            TextViewBindingAdapter.setText(this.tab1, tab1Text);
            TextViewBindingAdapter.setText(this.tab2, tab2Text);
            TextViewBindingAdapter.setText(this.tab3, tab3Text);
        }

    }

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(R.id.tabLayout, 4);
        VIEW_ID_TO_INDEX.put(R.id.rb1, 5);
        VIEW_ID_TO_INDEX.put(R.id.vp, 6);
    }
}
