/*
 * A vertical LinearLayout that places an inflated header bar (back area, title, right container)
 * above its children. The constructor reads the title, the back flag and the header and title
 * colors from the IBXLayout styleable attributes into fields. init then inflates the header,
 * applies those fields through initLeftPart, initTitle and initRightPart, and adds the header as a
 * child, so the fields must be set before init runs. The public setters later change the title,
 * colors, back icon and header visibility on the header that is already built.
 */
package com.valrinix.iplay.box.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrinix.iplay.box.R;

public final class IBXLayout extends android.widget.LinearLayout {
    public View headerView;
    public FrameLayout flRight;
    /**
     * These initial values are replaced in the constructor by the attribute values, whose defaults
     * match them.
     */
    public boolean showBackImage = true;
    public Integer headerBackground = IBXLayoutKt.DEFAULT_HEADER_BACKGROUND_COLOR;
    /**
     * Declared before headerTextColor because that field's initializer reads it.
     */
    public final int DEFAULT_TEXT_COLOR = Color.parseColor("#111111");
    public Integer headerTextColor = DEFAULT_TEXT_COLOR;
    public String title;
    
    public final View getHeaderLayout() {
        return headerView;
    }
    
    public final FrameLayout getRightContainer() {
        return headerView != null ? (FrameLayout) headerView.findViewById(R.id.flRight) : null;
    }
    
    /**
     * With the back area enabled, tapping it finishes the hosting Activity, and with any other
     * context the tap does nothing. When disabled, the area is made INVISIBLE, so it still takes
     * up its space.
     */
    private final void initLeftPart(Context context) {
        FrameLayout layout = headerView != null ? (FrameLayout) headerView.findViewById(R.id.flLeft) : null;
        if (showBackImage) {
            if (layout != null) {
                layout.setOnClickListener(v -> {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                });
            }
        } else if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
        }
    }
    
    private final void initTitle() {
        if (headerView != null) {
            TextView titleView = headerView.findViewById(R.id.tvTitle);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
        if (headerTextColor != null && headerView != null) {
            TextView titleView = headerView.findViewById(R.id.tvTitle);
            if (titleView != null) {
                titleView.setTextColor(headerTextColor);
            }
        }
    }
    
    private final void initRightPart() {
        flRight = headerView != null ? (FrameLayout) headerView.findViewById(R.id.flRight) : null;
        rightText();
    }
    
    private final void rightText() {
        // Adds an empty 15sp text view to the right container, which getRightContainer also
        // returns.
        TextView view = new TextView(getContext());
        view.setTextSize(15.0F);
        view.setTextColor(Color.parseColor("#333333"));
        if (flRight != null) {
            flRight.addView(view);
        }
        if (flRight != null) {
            flRight.setOnClickListener(v -> {
            });
        }
    }
    
    private final void init(Context context) {
        if (context != null) {
            setOrientation(VERTICAL);
            setBackgroundColor(Color.WHITE);
            // Inflated with a null parent and attached later by addView; with no parent, the XML
            // root's layout params are not applied.
            headerView = LayoutInflater.from(context).inflate(R.layout.layout_ibx_header, null);
            if (headerBackground != null && headerView != null) {
                headerView.setBackgroundColor(headerBackground);
            }
            initLeftPart(context);
            initTitle();
            initRightPart();
            // Runs during construction, before any XML children are added, so the header ends up
            // as the first child.
            addView(headerView);
        }
    }
    
    public final void setTitle(String title) {
        // Searches the whole layout; the header, added first, is reached before the other
        // children.
        TextView view = findViewById(R.id.tvTitle);
        if (view != null) {
            view.setText(title);
        }
    }
    
    /**
     * Paints the header's clContainer, this layout and the header root in the same color, so no
     * layer shows a different background.
     */
    public final void setBackColor(int color) {
        ViewGroup group = headerView != null ? (ViewGroup) headerView.findViewById(R.id.clContainer) : null;
        if (group != null) {
            group.setBackgroundColor(color);
        }
        setBackgroundColor(color);
        if (headerView != null) {
            headerView.setBackgroundColor(color);
        }
    }
    
    public final void setLeftWhite() {
        ImageView view = headerView != null ? (ImageView) headerView.findViewById(R.id.ivLeft) : null;
        if (view != null) {
            view.setImageResource(R.drawable.ic_left_white);
        }
    }
    
    public final void setTitleWhite() {
        TextView view = headerView != null ? (TextView) headerView.findViewById(R.id.tvTitle) : null;
        if (view != null) {
            view.setTextColor(Color.WHITE);
        }
    }
    
    /**
     * 隐藏头部
     */
    public final void hideHeader() {
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }
    
    public IBXLayout(Context context) {
        this(context, null);
    }
    
    public IBXLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public IBXLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With null attrs, obtainStyledAttributes still returns an array, so instances built in
        // code get the default values given below.
        TypedArray array = context != null ? context.obtainStyledAttributes(attrs, R.styleable.IBXLayout) : null;
        title = array != null ? array.getString(R.styleable.IBXLayout_ibx_title_text) : null;
        showBackImage = array.getBoolean(R.styleable.IBXLayout_ibx_show_back, true);
        headerBackground = array.getColor(R.styleable.IBXLayout_ibx_header_background, IBXLayoutKt.DEFAULT_HEADER_BACKGROUND_COLOR);
        headerTextColor = array.getColor(R.styleable.IBXLayout_ibx_title_color, DEFAULT_TEXT_COLOR);
        // Recycled before init, since only the copied field values are needed afterwards.
        array.recycle();
        init(context);
    }
}
