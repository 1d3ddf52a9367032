/*
 * An EditText that shows a clear icon at its right edge only while it has focus and holds text,
 * and empties itself when that icon is tapped. init picks the icon, registers the view as its own
 * focus and text listener, and starts with the icon hidden. onFocusChange and onTextChanged then
 * toggle the icon through setDrawableVisible, sharing the hasFocus field, and onTouchEvent treats
 * a release over the icon as a clear.
 */
package com.valrinix.iplay.box.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.valrinix.iplay.box.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher
{


    /**
     * Last focus state from onFocusChange; onTextChanged changes the icon only while this is true.
     */
    public boolean hasFocus;
    public Drawable mClearDrawable;



    public ClearEditText(Context context) {
        this(context, null);
    }


    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Index 2 of getCompoundDrawables is the right drawable; one set in the layout becomes the
        // clear icon, otherwise the default resource is used.
        mClearDrawable = getCompoundDrawables()[2];

        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.ic_search_clear);
        }

        // setCompoundDrawables, unlike the intrinsic-bounds variant, needs bounds already set, so
        // the icon is given its natural size here.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());

        setOnFocusChangeListener(this);

        addTextChangedListener(this);

        setDrawableVisible(false);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        this.hasFocus = hasFocus;

        if (hasFocus) {

            if (getText().length() > 0) {
                setDrawableVisible(true);
            } else {
                setDrawableVisible(false);
            }

        }
        else {
            setDrawableVisible(false);
        }
    }


    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {

        if(hasFocus) {
            setDrawableVisible(text.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {

            // The check runs only while the icon is shown, because setDrawableVisible(false)
            // removes it from slot 2.
            if (getCompoundDrawables()[2] != null) {
                // The hit zone runs from the gap before the right drawable to the drawable's right
                // edge. With width 300, total right padding 60 and right padding 10, that is x
                // from 240 to 290.
                boolean isClear = (event.getX() > getWidth() - getTotalPaddingRight()) && (event.getX() < getWidth() - getPaddingRight());

                if (isClear) {
                    // Setting empty text fires onTextChanged, which hides the icon while the field
                    // is focused; the event still goes on to super.
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }


    public void setDrawableVisible(boolean visible) {

        Drawable rightDrawable;

        if (visible) {
            rightDrawable = mClearDrawable;
        }
        else {
            rightDrawable = null;
        }

        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }



}
