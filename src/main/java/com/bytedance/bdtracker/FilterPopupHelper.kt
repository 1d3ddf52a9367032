/*
 * Builds the task list fragment's filter popups and drops each below a filter-bar anchor. Two are
 * separate popup classes fed with lists from AuditFilterItem. The third is built here from a menu
 * layout whose RecyclerView adapter keeps one row checked. The chosen row's id is posted to the
 * view model's LiveData, and its name is shown on the selector.
 */
package com.bytedance.bdtracker

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.valrinix.iplay.box.R
import com.valrinix.iplay.box.audit.bean.AuditFilterItem
import com.valrinix.iplay.box.audit.bean.OrderOrSort
import com.valrinix.iplay.box.audit.views.AuditPopupWindow
import com.valrinix.iplay.box.audit.views.OrderOrSortTextView
import com.valrinix.iplay.box.view.TaskChooseItemSelectorView

/**
 * Opens the task list's filter popups under the filter bar.
 */
object FilterPopupHelper {

    /** Game, then server: choosing a server filters by both. */
    fun showFirstFilter(fragment: AuditTaskFragment, anchor: LinearLayout) {
        val popup = AuditTwoLevelFilterPopup(fragment, ViewGroup.LayoutParams.MATCH_PARENT)
        popup.showLeftItems(AuditFilterItem.initGameName())
        popup.showAsDropDown(anchor)
    }

    /** The price ranges. */
    fun showLastFilter(fragment: AuditTaskFragment, anchor: LinearLayout) {
        val popup = AuditFilterPopup(fragment, ViewGroup.LayoutParams.MATCH_PARENT)
        popup.showFilters(AuditFilterItem.initCustomFilter())
        popup.showAsDropDown(anchor)
    }

    /**
     * Index 1 the order types, 2 the sorts: a list of rows; the chosen one goes to the view model
     * and its name onto the selector.
     */
    fun showFilterPopup(fragment: AuditTaskFragment, index: Int, anchor: LinearLayout, selector: TaskChooseItemSelectorView) {
        // Any index other than 1 takes the sort list and sortType, so 2 and every other value
        // behave the same.
        val rows = if (index == 1) AuditFilterItem.initOrderType() else AuditFilterItem.initSortType()
        val choice: MutableLiveData<String> = if (index == 1) fragment.viewModel.orderType else fragment.viewModel.sortType
        val popup = AuditPopupWindow(fragment.requireContext())
        val content = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.audit_filter_menu, null)
        popup.contentView = content
        // With screen width and match-parent height, the inflated content fills the area it drops
        // into, so taps beside the list land on the content's dismiss listener.
        popup.width = ScreenMetrics.getScreenWidth()
        popup.height = ViewGroup.LayoutParams.MATCH_PARENT
        popup.setBackgroundDrawable(BitmapDrawable())
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        // A tap on the content outside the rows dismisses the popup without a choice.
        content.setOnClickListener { popup.dismiss() }
        (content.findViewById<View>(R.id.rvContent) as RecyclerView).adapter = OrderOrSortAdapter(rows) { chosen ->
            selector.text = chosen.name
            // postValue accepts the id from any thread, and observers receive it later on the main
            // thread.
            choice.postValue(chosen.id)
            popup.dismiss()
        }
        popup.showAsDropDown(anchor)
    }

    private class OrderOrSortAdapter(
        val rows: ArrayList<OrderOrSort>,
        val onChoose: (OrderOrSort) -> Unit
    ) : RecyclerView.Adapter<OrderOrSortAdapter.Holder>() {
        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_order_type_or_sort, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            // The bindings are executed at once, so the row's text is set before setCheck applies
            // its checked state.
            holder.binding.setSort(row)
            holder.binding.executePendingBindings()
            (holder.binding.root as OrderOrSortTextView).setCheck(row.checked)
            holder.binding.root.setOnClickListener {
                // The identity comparison leaves only the clicked row checked.
                // notifyDataSetChanged then redraws every row before the choice is reported.
                for (other in rows) {
                    other.checked = other === row
                }
                notifyDataSetChanged()
                onChoose(row)
            }
        }

        class Holder(val binding: OrderOrSortBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
