/*
 * Shows a two-column popup, with categories on the left and, on the right, the sub-items of
 * whichever category is checked. After construction, showLeftItems attaches the left adapter.
 * Binding a checked left row replaces the right list with a fresh adapter over that category's
 * items, so a left click works by moving the check mark and letting the rebind switch the right
 * column. A right click records its name, moves the right check mark, posts the sub-item name and
 * then the category name to the fragment's view model, and closes the popup. Both adapters share
 * the two fields that hold the chosen names.
 */
package com.bytedance.bdtracker

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrinix.iplay.box.R
import com.valrinix.iplay.box.audit.bean.AuditFilterItem
import com.valrinix.iplay.box.audit.bean.AuditFilterSubItem
import com.valrinix.iplay.box.audit.views.AuditPopupWindow
import com.valrinix.iplay.box.audit.views.GameNameTextView

class AuditTwoLevelFilterPopup(fragment: AuditTaskFragment, popupHeight: Int) : AuditPopupWindow(fragment.context!!) {
     val fragment: AuditTaskFragment
    /**
     * Both fields start empty and change only on clicks. selectedLeft is posted as it stands, so a
     * right click made before any left click sends the empty value.
     */
    private var selectedLeft: String? = ""
    private var selectedRight: String? = ""
    private lateinit var leftList: RecyclerView
    private lateinit var rightList: RecyclerView
    fun showLeftItems(items: ArrayList<AuditFilterItem>) {
        leftList.adapter =
            LeftFilterAdapter(fragment.context!!, items)
    }



    inner class LeftFilterAdapter(
        private val context: Context,
        val items: ArrayList<AuditFilterItem>
    ) : RecyclerView.Adapter<LeftFilterAdapter.LeftFilterViewHolder>() {
        /**
         * This is -1 until the first left click. It is set only by clicks, never from the items'
         * initial checked flags.
         */
        private var selectedPosition = -1
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftFilterViewHolder {
            return LeftFilterViewHolder(
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.item_game_name,
                            parent,
                            false
                    )
            )
        }

        override fun onBindViewHolder(
                leftFilterViewHolder: LeftFilterViewHolder,
                position: Int
        ) {
            // binding variable id of the left item
            leftFilterViewHolder.binding.setVariable(2, items[position])
            leftFilterViewHolder.binding.executePendingBindings()
            (leftFilterViewHolder.binding.root as GameNameTextView).setCheck(items[position].checked)
            // Rebinding a checked row is what fills the right column. The item's resetCheckState
            // runs first, then its list goes to a new RightFilterAdapter, whose
            // selectedSubPosition starts at -1.
            if (items[position].checked) {
                items[position].resetCheckState()
                rightList.adapter =
                        RightFilterAdapter(
                                context,
                                items[position].list
                        )
            }
            leftFilterViewHolder.binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val popup: AuditTwoLevelFilterPopup? =
                            this@AuditTwoLevelFilterPopup
                    setSelectedLeft(
                            popup,
                            items[position].name
                    )
                    // Example: with row 2 checked, clicking row 0 unchecks and rebinds row 2, then
                    // checks row 0, whose rebind swaps in row 0's sub-items. Clicking row 0 again
                    // only rewrites selectedLeft.
                    if (selectedPosition != position) {
                        if (selectedPosition > -1) {
                            items[selectedPosition].checked=(false)
                            notifyItemChanged(selectedPosition)
                        }
                        items[position].checked=(true)
                        notifyItemChanged(position)
                        selectedPosition=(position)
                    }
                }
            })
        }

        inner class LeftFilterViewHolder(val binding: LeftFilterItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    inner class RightFilterAdapter(
        private val context: Context,
        val subItems: ArrayList<AuditFilterSubItem>
    ) : RecyclerView.Adapter<RightFilterAdapter.RightFilterViewHolder>() {
        /**
         * This uses the same -1 sentinel as the left adapter. It starts fresh whenever a new right
         * adapter is built for another category.
         */
        private var selectedSubPosition = -1
        override fun getItemCount(): Int = subItems.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RightFilterViewHolder {
            return RightFilterViewHolder(
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.item_sub_game_name,
                            parent,
                            false
                    )
            )
        }

        override fun onBindViewHolder(
                rightFilterViewHolder: RightFilterViewHolder,
                position: Int
        ) {
            // binding variable id of the sub item
            rightFilterViewHolder.binding.setVariable(3, subItems[position])
            rightFilterViewHolder.binding.executePendingBindings()
            (rightFilterViewHolder.binding.root as GameNameTextView).setCheck(subItems[position].checked)
            rightFilterViewHolder.binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    setSelectedRight(
                            this@AuditTwoLevelFilterPopup,
                            subItems[position].name
                    )
                    // The check mark moves the same way as in the left list, but a repeat click on
                    // the checked row still posts and closes.
                    if (selectedSubPosition != position) {
                        if (selectedSubPosition > -1) {
                            subItems[selectedSubPosition].checked=(false)
                            notifyItemChanged(selectedSubPosition)
                        }
                        subItems[position].checked=(true)
                        notifyItemChanged(position)
                        selectedSubPosition=(position)
                    }
                    // selectedRight was just set to this row's name, so that name is posted first
                    // and the category name second.
                    fragment.viewModel.filterSubItemName.postValue(
                            selectedRight
                    )
                    fragment.viewModel.filterItemName.postValue(
                            selectedLeft
                    )
                    dismiss()
                }
            })
        }

        inner class RightFilterViewHolder(val binding: RightFilterItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    init {
        this.fragment = fragment
        contentView = LayoutInflater.from(fragment.context!!).inflate(R.layout.audit_two_level_filter_menu, null)
        // The popup spans the full screen width. The container gets 68% of the screen height, e.g.
        // 1468 px of 2160, since the product is truncated by toInt.
        width=ScreenMetrics.getScreenWidth()
        setHeight(popupHeight)
        val container: View =
            contentView.findViewById(R.id.container)
        container.layoutParams.height = (ScreenMetrics.getScreenHeight() * 0.68).toInt()
        // As in AuditFilterPopup, the background, outside-touch and focus settings let outside
        // touches dismiss the popup, and the back key closes it.
        setBackgroundDrawable(BitmapDrawable())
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
        contentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        // Both lists are looked up once here. leftList is filled by showLeftItems, and rightList
        // only by the binding of a checked left row.
        val leftView: View =
            contentView.findViewById(R.id.rvLeft)
        leftList = leftView as RecyclerView
        val rightView: View =
            contentView.findViewById(R.id.rvRight)
        rightList = rightView as RecyclerView
    }

    companion object {
        /**
         * setSelectedLeft takes a nullable popup and asserts it is non-null.
         */
        private fun setSelectedLeft(popup: AuditTwoLevelFilterPopup?, name: String?) {
            popup!!.selectedLeft = name
        }

        private fun setSelectedRight(popup: AuditTwoLevelFilterPopup, name: String?) {
            popup.selectedRight = name
        }
    }

}
