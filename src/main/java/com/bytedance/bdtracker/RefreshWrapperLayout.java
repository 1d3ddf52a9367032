/*
 * Lets any View act as a refresh header or footer inside a SmartRefreshLayout, forwarding
 * callbacks to a delegate component when there is one. If the wrapped view is itself a
 * RefreshComponent it becomes the delegate. Each forwarding method checks that the delegate is
 * non-null and not this wrapper, so the wrapper never calls itself. When the wrapper's role is
 * opposite to the delegate's, the delegate's view is flipped and refresh states are converted to
 * the delegate's side. Without a delegate, the spinner style and background colour come from the
 * wrapped view's layout params.
 */
package com.bytedance.bdtracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * [代理层包装]
 */
public abstract class RefreshWrapperLayout extends RelativeLayout implements RefreshComponent {

    public RefreshComponent delegate;
    public View view;
    public SpinnerStyle spinnerStyle;

    public RefreshWrapperLayout(@NonNull View wrapper) {
        // A plain view gets a null delegate, which makes every forwarding method a no-op.
        this(wrapper, wrapper instanceof RefreshComponent ? (RefreshComponent) wrapper : null);
    }

    public RefreshWrapperLayout(@NonNull View wrapper, @Nullable RefreshComponent wrappedDelegate) {
        // The context comes from the wrapped view, with no attributes and style 0.
        super(wrapper.getContext(), null, 0);
        view = wrapper;
        delegate = wrappedDelegate;
        // When a footer wraps a header, or a header wraps a footer, and the delegate's style is
        // MatchLayout, the delegate's view is flipped vertically so the same drawing faces the
        // opposite edge.
        if (this instanceof RefreshFooter && wrappedDelegate instanceof RefreshHeader && wrappedDelegate.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            wrappedDelegate.getView().setScaleY(-1);
        } else if (this instanceof RefreshHeader && delegate instanceof RefreshFooter && delegate.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            wrappedDelegate.getView().setScaleY(-1);
        }
    }

    /**
     * Used for XML inflation: view and delegate stay null, so getView returns this wrapper and no
     * callbacks are forwarded.
     */
    public RefreshWrapperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Resolution order: the cached style, then the delegate's style, then layout param field
        // spinnerStyle, then the first scale-enabled value when height is 0 or MATCH_PARENT, and finally
        // Translate. Every result except the delegate's is cached in spinnerStyle.
        if (this.spinnerStyle != null) {
            return this.spinnerStyle;
        }
        // The delegate's style is not cached, so a change there shows up on the next call.
        if (delegate != null && delegate != this) {
            return delegate.getSpinnerStyle();
        }
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                // A null style from the params is stored as null, so the checks below still run.
                this.spinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                if (this.spinnerStyle != null) {
                    return this.spinnerStyle;
                }
            }
            if (lp != null) {
                if (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // The order of SpinnerStyle.values decides the result: for a height of 0 or
                    // MATCH_PARENT (-1), the first style with scale set wins.
                    for (SpinnerStyle style : SpinnerStyle.values) {
                        if (style.scale) {
                            this.spinnerStyle = style;
                            return this.spinnerStyle;
                        }
                    }
                }
            }
        }
        // Also reached when view is null, when there are no params, or when the height is a fixed
        // size or WRAP_CONTENT with no style in the params.
        this.spinnerStyle = SpinnerStyle.Translate;
        return this.spinnerStyle;
    }

    @NonNull
    public View getView() {
        return view == null ? this : view;
    }

    /**
     * Identity is checked first, then any RefreshComponent whose getView returns the same View
     * instance counts as equal.
     */
    public boolean equals(Object obj) {
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof RefreshComponent) {
            return getView() == ((RefreshComponent) obj).getView();
        }
        return false;
    }

    //<editor-fold desc="RefreshHeader">
    @Override
    public void onKernelAttached(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // With no distinct delegate, the wrapper registers itself with the kernel using layout
        // param backgroundColor. That happens only when the params are SmartRefreshLayout.LayoutParams.
        if (delegate != null && delegate != this) {
            delegate.onKernelAttached(kernel, height, maxDragHeight);
        } else if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                SmartRefreshLayout.LayoutParams slp = (SmartRefreshLayout.LayoutParams) lp;
                // Asks the kernel to draw the background colour from the layout params; nothing is
                // requested when the params are not SmartRefreshLayout.LayoutParams.
                kernel.requestDrawBackgroundFor(this, slp.backgroundColor);
            }
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return delegate != null && delegate != this && delegate.isSupportHorizontalDrag();
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        if (delegate != null && delegate != this) {
            delegate.onMoving(isDragging, percent, offset, headerHeight, extendHeight);
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int offsetMax) {
        if (delegate != null && delegate != this) {
            delegate.onHorizontalDrag(percent, offset, offsetMax);
        }
    }


    @SuppressLint("RestrictedApi")
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a footer delegate can take the no-more-data flag; for any other delegate, or none,
        // this returns false.
        return (delegate instanceof RefreshFooter) && ((RefreshFooter) delegate).setNoMoreData(noMoreData);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (delegate != null && delegate != this) {
            return delegate.onFinish(layout, success);
        }
        // Without a distinct delegate, 0 is returned.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshLayout layout, int height, int extendHeight) {
        if (delegate != null && delegate != this) {
            delegate.onInitialized(layout, height, extendHeight);
        }
    }
    //</editor-fold>

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (delegate != null && delegate != this) {
            delegate.setPrimaryColors(colors);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        if (delegate != null && delegate != this) {
            delegate.onStartAnimator(layout, height, maxDragHeight);
        }
    }
    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (delegate != null && delegate != this) {
            if (this instanceof RefreshFooter && delegate instanceof RefreshHeader) {
                // A footer wrapping a header converts footer-side states to their header
                // counterparts with toHeader, and states already on the header side pass through
                // unchanged.
                if (oldState.isFooter) {
                    oldState = oldState.toHeader();
                }
                if (newState.isFooter) {
                    newState = newState.toHeader();
                }
            } else if (this instanceof RefreshHeader && delegate instanceof RefreshFooter) {
                if (oldState.isHeader) {
                    oldState = oldState.toFooter();
                }
                if (newState.isHeader) {
                    newState = newState.toFooter();
                }
            }
            // The local copy shadows the field under the OnStateChangedListener type, and the null
            // check is repeated on that copy.
            OnStateChangedListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onStateChanged(layout, oldState, newState);
            }
        }
    }
}
