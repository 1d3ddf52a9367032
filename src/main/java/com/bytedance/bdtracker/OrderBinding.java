/*
 * Abstract data-binding class for an order layout. It exposes an input field, an IBXAuditLayout
 * and two text views, and holds a bindable Money value. Generated or concrete subclasses supply
 * setMoney, which stores the value and refreshes the bound views.
 */
package com.bytedance.bdtracker;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valrinix.iplay.box.audit.bean.Money;
import com.valrinix.iplay.box.audit.views.IBXAuditLayout;

public abstract class OrderBinding extends ViewDataBinding {
    @NonNull
    public final EditText input;
    @NonNull
    public final IBXAuditLayout layout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * The Money currently bound to the layout, which may be null. It is meant to change through
     * setMoney, not by direct assignment.
     */
    @Bindable
    public Money mMoney;

    /**
     * The view arguments come from the inflated layout and are kept as final fields for direct
     * access.
     */
    public OrderBinding(Object bindingComponent, View root, int localFieldCount, EditText input, IBXAuditLayout layout, LinearLayout llContent, TextView titleView, TextView extraTextView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
        this.layout = layout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Implementations accept null and bind it as "no money".
     */
    public abstract void setMoney(@Nullable Money money);
}
