/*
 * Shows a popup of filter groups, each listing its options as checkboxes, and turns one click into
 * a single chosen filter id. The constructor inflates the layout and finds the outer list, so
 * showFilters must run afterwards to attach a FilterAdapter. Each group row then gets its own
 * SubFilterAdapter. Clicking an option leaves at most that option checked in its group, stores its
 * name in a field picked by the group index, posts the id to the fragment's view model and closes
 * the popup.
 */
package com.bytedance.bdtracker

import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinix.iplay.box.R
import com.valrinix.iplay.box.audit.bean.AuditCustomFilter
import com.valrinix.iplay.box.audit.bean.AuditCustomSubFilter
import com.valrinix.iplay.box.audit.views.AuditPopupWindow

class AuditFilterPopup(fragment: AuditTaskFragment, popupHeight: Int) : AuditPopupWindow(fragment.context!!) {
    private val fragment: AuditTaskFragment
    private lateinit var contentList: RecyclerView
    /**
     * These hold the name of the option last clicked in groups 0, 1 and 2. A click that clears an
     * option still stores that option's name.
     */
    private var selectedType: String? = null
    private var selectedStatus: String? = null
    private var selectedRange: String? = null
    fun showFilters(filters: ArrayList<AuditCustomFilter>) {
        contentList.adapter = FilterAdapter(fragment, filters)
    }

    init {
        this.fragment = fragment
        contentView = LayoutInflater.from(fragment.context!!).inflate(R.layout.audit_filter_menu, null)
        // The popup spans the full screen width and takes its height from the caller. The inner
        // container is sized to 30% of the screen height, e.g. 648 px on a 2160 px tall screen.
        width=ScreenMetrics.getScreenWidth()
        setHeight(popupHeight)
        val container: View =
            contentView.findViewById(R.id.container)
        container.layoutParams.height = (ScreenMetrics.getScreenHeight() * 0.3).toInt()
        // A background drawable is set alongside isOutsideTouchable and isFocusable so that
        // touches outside the window dismiss the popup.
        setBackgroundDrawable(BitmapDrawable())
        // A back key press closes the popup. Returning false leaves the event unconsumed.
        container.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                }
                return false
            }
        })
        isOutsideTouchable = true
        isFocusable = true
        // A click on the content that no child consumes, such as the area around the container,
        // closes the popup.
        contentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
        val listView: View =
            contentView.findViewById(R.id.rvContent)
        contentList = listView as RecyclerView
    }

    /**
     * The outer list has one row per filter group, bound through data binding, with the group's
     * options shown in a nested list.
     */
    inner class FilterAdapter(
        private val fragment: AuditTaskFragment,
        private val filters: ArrayList<AuditCustomFilter>
    ) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
        override fun getItemCount(): Int = filters.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val binding =
                DataBindingUtil.inflate<FilterItemBinding>(
                    fragment.layoutInflater,
                    R.layout.item_custom_filter,
                    parent,
                    false
                )
            return FilterViewHolder(binding)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            val auditCustomFilter = filters[position]
            // binding variable id of the filter item
            holder.binding.setVariable(5, auditCustomFilter)
            // This applies the bound item now rather than on the next frame, so the row already
            // shows its group when the nested list is attached.
            holder.binding.executePendingBindings()
            // A fresh sub-adapter is made on every bind. The group index position decides below which
            // selection field receives the chosen name.
            holder.binding.rvSubFilter.adapter = SubFilterAdapter(position, fragment, auditCustomFilter.list)
        }

        inner class SubFilterAdapter(
            val position: Int,
            val fragment: AuditTaskFragment,
            val subFilters: ArrayList<AuditCustomSubFilter>
        ) : RecyclerView.Adapter<SubFilterAdapter.SubFilterViewHolder>() {
            override fun getItemCount(): Int = subFilters.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubFilterViewHolder {
                return SubFilterViewHolder(
                    fragment.layoutInflater.inflate(
                        R.layout.filter_sub_item,
                        parent,
                        false
                    ) as CheckBox
                )
            }

            override fun onBindViewHolder(subFilterViewHolder: SubFilterViewHolder, subPosition: Int) {
                val auditCustomSubFilter = subFilters[subPosition]
                // The checkbox mirrors the model's checked flag. The model is the source of truth,
                // which is why the click handler rewrites the flags and then rebinds.
                subFilterViewHolder.checkBox.isChecked = auditCustomSubFilter.checked
                subFilterViewHolder.checkBox.text = auditCustomSubFilter.name
                subFilterViewHolder.checkBox.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The old state is read before the group is cleared, so a click toggles.
                        // For example, with A checked, clicking A leaves nothing checked, while
                        // clicking B leaves only B checked.
                        val wasChecked = auditCustomSubFilter.checked
                        val iterator = subFilters.iterator()
                        while (iterator.hasNext()) {
                            iterator.next().checked=false
                        }
                        auditCustomSubFilter.checked=(!wasChecked)
                        // This rebinds every option in the group so that all checkboxes match the
                        // rewritten flags.
                        notifyDataSetChanged()
                        // position is the group index captured when the outer row was bound.
                        // Groups past index 2 set no field but still post an id.
                        when (position) {
                            0 -> setSelectedType(
                                this@AuditFilterPopup,
                                auditCustomSubFilter.name
                            )
                            1 -> setSelectedStatus(
                                this@AuditFilterPopup,
                                auditCustomSubFilter.name
                            )
                            2 -> setSelectedRange(
                                this@AuditFilterPopup,
                                auditCustomSubFilter.name
                            )
                        }
                        // A click that cleared the item posts "0" (不限), so the list is no longer narrowed.
                        fragment.viewModel.customFilterId.postValue(if (auditCustomSubFilter.checked) auditCustomSubFilter.id else "0")
                        dismiss()
                    }
                })
            }

            inner class SubFilterViewHolder(val checkBox: CheckBox) :
                RecyclerView.ViewHolder(checkBox)
        }

        inner class FilterViewHolder(val binding: FilterItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Private helpers in the companion let the nested adapters write the popup's private fields.
     */
    companion object {
        private fun setSelectedType(popup: AuditFilterPopup, name: String?) {
            popup.selectedType = name
        }

        private fun setSelectedStatus(popup: AuditFilterPopup, name: String?) {
            popup.selectedStatus = name
        }

        private fun setSelectedRange(popup: AuditFilterPopup, name: String?) {
            popup.selectedRange = name
        }
    }
}
