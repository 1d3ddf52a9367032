/*
 * Binds the fragment_good_task layout and routes taps on four filter views to a
 * HomeFragment.HomeAction handler. The constructor maps the root's views into a nine-slot array
 * and passes them to the ActivityBinding superclass. It also creates four ClickCallback listeners
 * that call back into onCallbackClick with ids 1 to 4. mDirtyFlags records pending work: bit 0x2
 * (set by invalidateAll) makes executeBindings attach the listeners, and bit 0x1 marks a handler
 * change. Clicks read homeAction when they happen, so the handler can be set or replaced after
 * binding.
 */
package com.bytedance.bdtracker;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrinix.iplay.box.R;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinix.iplay.box.view.TaskChooseItemSelectorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class FragmentGoodTaskBinding extends ActivityBinding implements ClickCallback.Listener  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        includedLayouts = null;
        // Each value is a slot in the array built by mapBindings; the constructor casts slots 5 to
        // 8 to these views' types.
        viewIdMap.put(R.id.llFilter, 5);
        viewIdMap.put(R.id.smartLayout, 6);
        viewIdMap.put(R.id.loadingLayout, 7);
        viewIdMap.put(R.id.dataView, 8);
    }
    /**
     * Starts with all bits set so everything counts as dirty until the constructor's invalidateAll
     * call resets it to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListenerThree;
    @Nullable
    public final android.view.View.OnClickListener clickListenerFour;
    @Nullable
    public final android.view.View.OnClickListener clickListenerOne;
    @Nullable
    public final android.view.View.OnClickListener clickListenerTwo;

    public FragmentGoodTaskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, indices 0 to 8, all of which the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    public FragmentGoodTaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[5]
            , (LoadingLayout) bindings[7]
            , (SmartRefreshLayout) bindings[6]
            , (TaskChooseItemSelectorView) bindings[4]
            , (TaskChooseItemSelectorView) bindings[1]
            , (TaskChooseItemSelectorView) bindings[2]
            , (TaskChooseItemSelectorView) bindings[3]
            );
        // Slot 0 holds the root and slots 1 to 4 the four filter selector views reached through
        // the superclass fields.
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared once mapping is done; setRootTag then puts this binding's own tag on
        // the root.
        this.rootLayout.setTag(null);
        this.filterLive1.setTag(null);
        this.filterLive2.setTag(null);
        this.filterLive3.setTag(null);
        this.filterLive4.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerThree = new ClickCallback(this, 3);
        clickListenerFour = new ClickCallback(this, 4);
        clickListenerOne = new ClickCallback(this, 1);
        clickListenerTwo = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2, dropping a pending 0x1, which executeBindings never reads
                // anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 8 is the "homeAction" index in InnerBrLookup. Any other id returns false so the
            // caller knows this layout has no such variable, and a value of the wrong type fails
            // the cast.
            if (8 == variableId) {
                setHandler((HomeFragment.HomeAction) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable HomeFragment.HomeAction handler) {
        this.homeAction = handler;
        synchronized(this) {
            // OR-ing keeps a pending 0x2, so a handler set before the first pass still lets the
            // listeners be attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so flags set while binding runs are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll; a handler change alone (0x1) needs no
        // work because clicks read homeAction directly.
        if ((dirtyFlags & 0x2L) != 0) {
            ClickBindingAdapter.setOnClick(this.filterLive1,  clickListenerFour);
            ClickBindingAdapter.setOnClick(this.filterLive2,  clickListenerOne);
            ClickBindingAdapter.setOnClick(this.filterLive3,  clickListenerTwo);
            ClickBindingAdapter.setOnClick(this.filterLive4,  clickListenerThree);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // Unknown ids do nothing, and a click with no handler set is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                HomeFragment.HomeAction homeAction = this.homeAction;
                if (homeAction != null) {
                    homeAction.onFilterSelected(0);
                }
                break;
            }
            case 2: {
                HomeFragment.HomeAction homeAction = this.homeAction;
                if (homeAction != null) {
                    homeAction.onFilterSelected(1);
                }
                break;
            }
            case 3: {
                HomeFragment.HomeAction homeAction = this.homeAction;
                if (homeAction != null) {
                    homeAction.onFilterSelected(2);
                }
                break;
            }
            case 4: {
                HomeFragment.HomeAction homeAction = this.homeAction;
                if (homeAction != null) {
                    homeAction.onFilterSelected(3);
                }
                break;
            }
        }
    }

}
