/*
 * A RecyclerView that swaps visibility with a separate empty view. Whenever the adapter is set,
 * the empty view is set, or the adapter reports a full change, inserts or removals, checkIfEmpty
 * shows one of the two and hides the other. setAdapter moves the single observer from the old
 * adapter to the new one, so only the current adapter drives the swap.
 */
package com.valrinix.iplay.box.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.bdtracker.LogUtils;

public class EmptyRecyclerView extends RecyclerView {
    public static final String TAG = "EmptyRecyclerView";
    public View emptyView;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Item change and move callbacks are not overridden, since neither alters the item count.
     */
    public final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            LogUtils.debug("empty onChange");
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            LogUtils.debug("empty onItemRangeInserted");
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            LogUtils.debug("empty onItemRangeRemoved");
            checkIfEmpty();
        }
    };

    private void checkIfEmpty() {

        // Does nothing until both an empty view and an adapter exist, so either setter may be
        // called first.
        if (emptyView != null && getAdapter() != null) {

            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;

            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);

            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // Unregistering first keeps a replaced adapter from still toggling visibility.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

}
