/*
 * Builds a vertical header bar from XML attributes. The constructor reads title, back flag and two
 * colours from the IBXLayout styleable, then calls setupView. setupView inflates
 * layout_ibx_header, tints it, wires the flLeft close area, sets tvTitle and fills flRight, then
 * adds the header as a child. Every helper reaches the header through contentView, so each works
 * only after setupView has assigned it.
 */
package com.valrinix.iplay.box.audit.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrinix.iplay.box.R;
import kotlin.jvm.internal.Intrinsics;

public final class IBXAuditLayout extends LinearLayout {
    /**
     * The header's flRight frame once bindRightContainer has run; null when there is no header.
     */
    public FrameLayout rightContainer;

    public final void applyTitle() {
        Integer color;
        View headerForText = this.contentView;
        if (headerForText != null) {
            TextView titleForText = headerForText.findViewById(R.id.tvTitle);
            if (titleForText != null) {
                titleForText.setText(this.title);
            }
        }
        // When textColor is null the title keeps the colour given in the layout file.
        Number titleColor = this.textColor;
        if (titleColor != null && (color = titleColor.intValue()) != null) {
            View headerForColor = this.contentView;
            if (headerForColor != null) {
                TextView titleForColor = headerForColor.findViewById(R.id.tvTitle);
                if (titleForColor != null) {
                    titleForColor.setTextColor(color);
                }
            }
        }
    }

    public final void bindCloseAction(Context context) {
        View header = this.contentView;
        FrameLayout closeArea = header != null ? (FrameLayout) header.findViewById(R.id.flLeft) : null;
        // Enabled: a click on flLeft finishes the context if it is an Activity, through
        // CloseClickListener. Disabled: INVISIBLE hides the area but keeps its space in the
        // header.
        if (this.closeEnabled) {
            if (closeArea != null) {
                closeArea.setOnClickListener(new CloseClickListener(context));
            }
        } else if (closeArea != null) {
            closeArea.setVisibility(View.INVISIBLE);
        }
    }

    public final void bindRightContainer() {
        View header = this.contentView;

        // Assigned first because setupRightContainer reads this field.
        this.rightContainer = header != null ? (FrameLayout) header.findViewById(R.id.flRight) : null;
        setupRightContainer();
    }

    /**
     * Looks flRight up afresh on each call rather than returning the rightContainer field, and
     * gives null before the header exists.
     */
    public final FrameLayout getRightContainer() {
        View header = this.contentView;
        if (header == null) {
            return null;
        }
        return (FrameLayout) header.findViewById(R.id.flRight);
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // Finds tvTitle only after the header has been added to this layout, and changes just the
        // shown text, not the title field that applyTitle reads.
        TextView titleView = findViewById(R.id.tvTitle);

        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public final void setupRightContainer() {
        // Empty label, 15sp and #333333, with no text set here.
        TextView label = new TextView(getContext());
        label.setTextSize(15.0f);
        label.setTextColor(Color.parseColor("#333333"));
        FrameLayout textContainer = this.rightContainer;
        if (textContainer != null) {
            textContainer.addView(label);
        }
        FrameLayout clickContainer = this.rightContainer;
        if (clickContainer != null) {
            // Setting a listener makes the container clickable, so taps on it are consumed here
            // and do nothing.
            clickContainer.setOnClickListener(NoOpClickListener.INSTANCE);

        }
    }

    public final void setupView(Context context) {
        Integer color;
        if (context != null) {
            setOrientation(VERTICAL);
            setBackgroundColor(Color.WHITE);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so the root's layout attributes are dropped and addView
            // later applies this layout's default parameters.
            this.contentView = inflater.inflate(R.layout.layout_ibx_header, null);
            Number background = this.backgroundColor;
            if (background != null && (color = background.intValue()) != null) {
                View header = this.contentView;
                if (header != null) {

                    header.setBackgroundColor(color);
                }
            }
            // These three read contentView, so they must follow the inflate; addView comes last,
            // and each call of setupView adds another header.
            bindCloseAction(context);
            applyTitle();
            bindRightContainer();
            addView(this.contentView);
        }
    }

    public View contentView;

    public boolean closeEnabled = true;

    /**
     * Opaque white, also the attribute default.
     */
    public Integer backgroundColor = Color.WHITE;

    public final int defaultTextColor = Color.parseColor("#111111");
    public Integer textColor = defaultTextColor;
    public String title;
    public IBXAuditLayout(Context context) {
        this(context, null);
    }

    public IBXAuditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IBXAuditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Close is enabled by default.
        TypedArray attributes = context == null ? null : context.obtainStyledAttributes(attrs, R.styleable.IBXLayout);
        this.title = attributes == null ? null : attributes.getString(R.styleable.IBXLayout_ibx_title_text);
        Boolean close = attributes == null ? null : attributes.getBoolean(R.styleable.IBXLayout_ibx_show_back, true);
        // close is null only when no TypedArray was obtained, i.e. context was null. That path ends
        // in a thrown NullPointerException.
        if (close != null) {
            this.closeEnabled = close.booleanValue();
            // Absent colour attributes fall back to white and defaultTextColor, which is already
            // set here because field initialisers run right after super.
            this.backgroundColor = attributes.getColor(R.styleable.IBXLayout_ibx_header_background, Color.WHITE);
            this.textColor = attributes.getColor(R.styleable.IBXLayout_ibx_title_color, this.defaultTextColor);
            setupView(context);
            return;
        }

        Intrinsics.throwNpe();
        throw null;
    }
}
