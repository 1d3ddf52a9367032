/*
 * Scroll utilities: an Interpolator whose mode chooses a quadratic ease-out or a normalized
 * viscous-fluid curve, dp/px conversion from the system density, type checks for flinging and for
 * classifying scrollable views, and edge checks. The two edge checks (canScrollUp, canScrollDown)
 * walk from a view down to the topmost visible child under a point. They use hitTestChild to move
 * the point into each child's coordinates and restore it afterwards. Children tagged with srl_tag
 * values "fixed", "fixed-top" or "fixed-bottom" end the walk.
 */
package com.bytedance.bdtracker;

import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.kernel.R;

public class ScrollHelper implements Interpolator {

    public static int flagValue = 0;
    /**
     * A mode equal to this gives the quadratic ease-out, and any other mode gives the
     * viscous-fluid curve.
     */
    public static int MODE_DEFAULT = 1;
    /**
     * Read once when the class loads, from the system display metrics.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    public int mode;

    public ScrollHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Viscous fluid curve: exponential ease-in below 1, exponential ease-out above.
     */
    public static float viscousFluid(float x) {
        // Scales the 0..1 input to 0..8, so most of the curve lies in the ease-out branch.
        x *= 8.0f;
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            // This equals what the first branch gives at x = 1, namely 1 - (1 - e^-1), so the two
            // halves meet without a jump.
            float start = 0.36787945f;
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }

    /**
     * Scales the curve so that an input of 1 maps to 1.
     */
    public static final float normalizer = 1.0f / viscousFluid(1.0f);
    /**
     * Near zero; it corrects the float rounding left after normalizing the value at 1.
     */
    public static final float offset = 1.0f - normalizer * viscousFluid(1.0f);

    @Override
    public float getInterpolation(float input) {
        if (mode == MODE_DEFAULT) {
            // Quadratic ease-out, for example 0.5 gives 1 - 0.25 = 0.75.
            return 1.0f - (1.0f - input) * (1.0f - input);
        }
        input = normalizer * viscousFluid(input);
        // viscousFluid(0) is 0, and skipping the offset keeps input 0 exactly at 0.
        if (input > 0.0f) {
            input += offset;
        }
        return input;
    }

    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }

    public static boolean isNestedScrollable(View view) {
        // Adds ViewPager and nested-scrolling parents to the views that can themselves scroll.
        return ScrollHelper.isScrollableView(view)
                || view instanceof ViewPager
                || view instanceof NestedScrollingParent;
    }

    public static void fling2(View scrollableView, int velocityY) {
        // NestedScrollView and RecyclerView are not ScrollView subclasses, so they need their own
        // branches. Views of any other type are left untouched.
        if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof AbsListView) {
            // On API levels below 21, list views are not flung at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((AbsListView) scrollableView).fling(velocityY);
            }
        } else if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, velocityY);
        } else if (scrollableView instanceof NestedScrollView) {
            ((NestedScrollView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocityY);
        }
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: density 2.75 and 10 dp give 27.5 + 0.5, which truncates to
        // 28.
        return (int) (density * dp + 0.5f);
    }

    public static int measureHeight(View inner) {
        ViewGroup.LayoutParams lp = inner.getLayoutParams();
        if (lp == null) {
            // A view without layout params is measured as full width with its natural height.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A positive lp.width becomes an exact width; the zero parent spec leaves other widths
        // unconstrained.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int heightSpec;
        // A height of 0, MATCH_PARENT or WRAP_CONTENT is measured unbounded, so the view reports
        // its natural height.
        if (lpHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        inner.measure(widthSpec, heightSpec);
        return inner.getMeasuredHeight();
    }

    public static boolean canScrollUp(@NonNull View view, PointF offset) {
        // Returns false as soon as a visible view can still scroll toward its top. A true result
        // therefore means the chain under the point has reached its top.
        if (view.canScrollVertically(-1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewGroup && offset != null) {
            ViewGroup group = (ViewGroup) view;
            // Walks children from last to first, so the child drawn on top is tested first and
            // only the first hit is followed.
            int index = group.getChildCount();
            PointF newOffset = new PointF();
            while (index > 0) {
                View child = group.getChildAt(index - 1);
                if (ScrollHelper.hitTestChild(group, child, offset.x, offset.y, newOffset)) {
                    Object tag = child.getTag(R.id.srl_tag);
                    if ("fixed".equals(tag) || "fixed-bottom".equals(tag)) {
                        return false;
                    }
                    offset.offset(newOffset.x, newOffset.y);
                    boolean can = canScrollUp(child, offset);
                    // Restores the point so the caller's PointF is unchanged after the recursion.
                    offset.offset(-newOffset.x, -newOffset.y);
                    return can;
                }
                index--;
            }
        }
        return true;
    }

    public static boolean canScrollDown(@NonNull View view, PointF offset, boolean requestReal) {
        if (view.canScrollVertically(1) && view.getVisibility() == View.VISIBLE) {
            return false;
        }

        // Unlike canScrollUp, it does not descend into views that scroll themselves.
        if (view instanceof ViewGroup && offset != null && !ScrollHelper.isScrollableView(view)) {
            ViewGroup group = (ViewGroup) view;
            int index = group.getChildCount();
            PointF newOffset = new PointF();
            while (index > 0) {
                View child = group.getChildAt(index - 1);
                if (ScrollHelper.hitTestChild(group, child, offset.x, offset.y, newOffset)) {
                    Object tag = child.getTag(R.id.srl_tag);
                    if ("fixed".equals(tag) || "fixed-top".equals(tag)) {
                        return false;
                    }
                    offset.offset(newOffset.x, newOffset.y);
                    boolean can = canScrollDown(child, offset, requestReal);
                    offset.offset(-newOffset.x, -newOffset.y);
                    return can;
                }
                index--;
            }
        }
        // With requestReal false, it returns true only if the view can scroll up, which means it
        // has content beyond its height. A short list that cannot scroll either way returns false.
        return requestReal || view.canScrollVertically(-1);
    }

    public static boolean hitTestChild(@NonNull View parent, @NonNull View child, float x, float y, PointF outLocal) {
        if (child.getVisibility() == View.VISIBLE) {
            float[] point = new float[2];
            point[0] = x;
            point[1] = y;
            // Converts parent coordinates to child-local ones using the parent's scroll and the
            // child's left and top. Translation and other transforms are ignored.
            point[0] += parent.getScrollX() - child.getLeft();
            point[1] += parent.getScrollY() - child.getTop();
            if (point[0] >= 0 && point[1] >= 0 && point[0] < child.getWidth() && point[1] < child.getHeight()) {
                if (outLocal != null) {
                    // Stores the shift, not the local point: for x = 50, no scroll and child left
                    // 20, the local x is 30 and outLocal.x is -20.
                    outLocal.set(point[0] - x, point[1] - y);
                }
                return true;
            }
        }
        return false;
    }

    public static void scrollListBy(@NonNull AbsListView listView, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            listView.scrollListBy(y);
        } else {
            if (listView instanceof ListView) {
                int firstVisiblePos = listView.getFirstVisiblePosition();
                if (firstVisiblePos == AbsListView.INVALID_POSITION) {
                    return;
                }
                View firstView = listView.getChildAt(0);
                if (firstView == null) {
                    return;
                }
                // Keeps the first visible row but moves its top by -y. A top of -10 and y = 30
                // gives -40, which moves the content up by 30 pixels.
                y = firstView.getTop() - y;
                ((ListView) listView).setSelectionFromTop(firstVisiblePos, y);
            } else {
                // Duration 0 makes the scroll immediate.
                listView.smoothScrollBy(y, 0);
            }
        }
    }

    public static float pxToDp(int px) {
        // Inverse of dpToPx without rounding, for example 28 px at density 2.75 gives about 10.18
        // dp.
        return px / density;
    }

}
