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
    public FrameLayout rightContainer;

    public final void applyTitle() {
        Integer num;
        View view = this.contentView;
        if (view != null) {
            TextView textView = view.findViewById(R.id.tvTitle);
            if (textView != null) {
                textView.setText(this.title);
            }
        }
        Number number = this.textColor;
        if (number != null && (num = number.intValue()) != null) {
            View view2 = this.contentView;
            if (view2 != null) {
                TextView textView2 = view2.findViewById(R.id.tvTitle);
                if (textView2 != null) {
                    textView2.setTextColor(num);
                }
            }
        }
    }

    public final void bindCloseAction(Context context) {
        View view = this.contentView;
        FrameLayout frameLayout2 = view != null ? (FrameLayout) view.findViewById(R.id.flLeft) : null;
        if (this.closeEnabled) {
            if (frameLayout2 != null) {
                frameLayout2.setOnClickListener(new CloseClickListener(context));
            }
        } else if (frameLayout2 != null) {
            // INVISIBLE rather than GONE keeps the close button's space in the header.
            frameLayout2.setVisibility(View.INVISIBLE);
        }
    }

    public final void bindRightContainer() {
        View view = this.contentView;

        this.rightContainer = view != null ? (FrameLayout) view.findViewById(R.id.flRight) : null;
        setupRightContainer();
    }

    /**
     * Looks the container up again rather than returning the field; null before the header is
     * inflated.
     */
    public final FrameLayout getRightContainer() {
        View view = this.contentView;
        if (view == null) {
            return null;
        }
        return (FrameLayout) view.findViewById(R.id.flRight);
    }

    /**
     * Searches this layout's children, so it has effect only after setupView. It does not update
     * this.title, so a later applyTitle restores the attribute title.
     */
    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        TextView textView = findViewById(R.id.tvTitle);

        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * Each call adds another TextView, so binding the container twice stacks two of them.
     */
    public final void setupRightContainer() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(15.0f);
        textView.setTextColor(Color.parseColor("#333333"));
        FrameLayout frameLayout = this.rightContainer;
        if (frameLayout != null) {
            frameLayout.addView(textView);
        }
        FrameLayout frameLayout2 = this.rightContainer;
        if (frameLayout2 != null) {
            // Setting a listener makes the container clickable, so taps on it are consumed here.
            frameLayout2.setOnClickListener(NoOpClickListener.INSTANCE);

        }
    }

    public final void setupView(Context context) {
        Integer num;
        if (context != null) {
            setOrientation(VERTICAL);
            setBackgroundColor(Color.WHITE);
            LayoutInflater from = LayoutInflater.from(context);
            // Inflated without a parent, so the header root's XML layout params are dropped when
            // it is added.
            this.contentView = from.inflate(R.layout.layout_ibx_header, null);
            Number number = this.backgroundColor;
            if (number != null && (num = number.intValue()) != null) {
                View view = this.contentView;
                if (view != null) {

                    view.setBackgroundColor(num);
                }
            }
            // All three read contentView, so they must follow inflation and come before addView.
            bindCloseAction(context);
            applyTitle();
            bindRightContainer();
            addView(this.contentView);
        }
    }

    public View contentView;

    public boolean closeEnabled = true;

    /**
     * -1 is opaque white, 0xFFFFFFFF, and also the attribute default.
     */
    public Integer backgroundColor = -1;

    /**
     * Must stay above textColor, whose initializer reads it; field initializers run in declaration
     * order.
     */
    public final int defaultTextColor = Color.parseColor("#111111");
    public Integer textColor = defaultTextColor;
    public String title;
    public IBXAuditLayout(Context context) {
        this(context, null);
    }

    public IBXAuditLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public IBXAuditLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        // Attribute indices: 0 background color, 1 close enabled (default true), 2 title color, 3
        // title.
        TypedArray obtainStyledAttributes = context == null ? null : context.obtainStyledAttributes(attributeSet, R.styleable.IBXLayout);
        this.title = obtainStyledAttributes == null ? null : obtainStyledAttributes.getString(3);
        Boolean bool = obtainStyledAttributes == null ? null : obtainStyledAttributes.getBoolean(1, true);
        // bool is null only when no TypedArray was obtained, i.e. context was null. That path ends
        // in a thrown NullPointerException.
        if (bool != null) {
            this.closeEnabled = bool.booleanValue();
            this.backgroundColor = obtainStyledAttributes.getColor(0, -1);
            this.textColor = obtainStyledAttributes.getColor(2, this.defaultTextColor);
            // Runs only after every attribute is stored, because setupView reads them all.
            setupView(context);
            return;
        }

        Intrinsics.throwNpe();
        throw null;
    }
}
