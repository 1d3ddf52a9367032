/*
 * Robolectric tests of three custom views built in a plain activity. ClearEditText must show an
 * end icon while it has text and clear the text when that icon is tapped. EmptyRecyclerView must
 * swap visibility with its empty view as the adapter's count changes. CircleImageView must measure
 * to a square and draw a ColorDrawable.
 */
package com.valrinix.iplay.box.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void clearEditTextShowsItsIconWhileFocusedAndClearsOnTap() {
        ClearEditText edit = new ClearEditText(activity);
        activity.setContentView(edit);
        edit.requestFocus();
        edit.setText("abc");
        // Index 2 of getCompoundDrawables is the right-hand drawable, the clear icon.
        assertNotNull(edit.getCompoundDrawables()[2]);

        edit.layout(0, 0, 300, 60);
        long now = SystemClock.uptimeMillis();
        // The tap x is the icon's centre: width minus right padding minus half the icon width.
        // With padding 0 and a 40-pixel icon it is 300 - 0 - 20 = 280; y 30 is half the 60-pixel
        // height.
        int icon = 300 - edit.getPaddingRight() - edit.getCompoundDrawables()[2].getBounds().width() / 2;
        edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, icon, 30, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void emptyRecyclerViewSwapsWithItsEmptyView() {
        EmptyRecyclerView list = new EmptyRecyclerView(activity);
        View empty = new View(activity);
        Rows rows = new Rows();
        list.setEmptyView(empty);
        list.setAdapter(rows);
        // The empty view is set before the adapter so the first count check (0 rows) can already
        // show it.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        rows.count = 2;
        // Only the adapter notification reaches the list's observer; setting count alone would
        // change nothing that is visible.
        rows.notifyItemRangeInserted(0, 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void circleImageViewDrawsAColourDrawable() {
        CircleImageView image = new CircleImageView(activity);
        image.setImageDrawable(new ColorDrawable(Color.RED));
        image.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        // Given 100 by 80 exactly, the view is expected to measure to a square of the smaller
        // side.
        assertEquals(80, image.getMeasuredWidth());
        image.layout(0, 0, 80, 80);
        // This passes if drawing throws nothing; a ColorDrawable has no intrinsic size for the
        // view to scale from.
        image.draw(new Canvas(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));
    }

    /**
     * The test sets count directly and then notifies; the holders are bare views.
     */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
