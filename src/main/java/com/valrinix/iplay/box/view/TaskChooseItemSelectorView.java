package com.valrinix.iplay.box.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valrinix.iplay.box.R;

/**
 * One selector of the task list's filter bar (game, order type, sort, price): its label, shown in
 * the checked colour while its popup is open.
 */
public final class TaskChooseItemSelectorView extends AppCompatTextView {

    public TaskChooseItemSelectorView(Context context) {
        super(context);
    }

    public TaskChooseItemSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskChooseItemSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setCheck(boolean check) {
        setSelected(check);
        // The checked / unchecked text colours of the filter lists (see OrderOrSortTextView).
        setTextColor(getResources().getColor(check ? R.color.c19C188 : R.color.c111111));
    }

    /** Back to the unchecked look. */
    public final void reset() {
        setCheck(false);
    }
}
