/*
 * Drives the home tab's two task lists under Robolectric (page 0 all tasks, page 1 good tasks),
 * checking both the view model's list and the laid-out RecyclerView rows. page builds a new main
 * screen on each call and keeps it in activity for the later checks on started intents and the
 * pager. Filters are driven through selector views that open popups: tapInPopup takes the popup
 * Robolectric recorded last, lays out its content and clicks the first view with the given text.
 * settle advances the looper clock so the refresh layout's delayed work has run before item counts
 * are read.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.AuditMainActivity;
import com.valrinix.iplay.box.audit.bean.AuditTask;
import com.valrinix.iplay.box.view.TaskChooseItemSelectorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import ezy.ui.layout.LoadingLayout;

/** The home tab's task lists: rows, refresh and load more, a row's detail, the four filters. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    /**
     * Runs only the tasks that are due now; delayed work waits for settle.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the refresh layout's animations and delayed finishes run. */
    static void settle() {
        // idleFor moves the looper clock forward three seconds and runs every task that falls due
        // in that time, including delayed finishes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    AuditMainActivity activity;

    /** The page of the home tab (0 all tasks, 1 good tasks), as the app shows it. */
    AuditTaskFragment page(int index) {
        // Each call replaces activity, so when page(1) follows page(0) in one test, the earlier
        // page belongs to an activity this field no longer refers to.
        activity = Robolectric.buildActivity(AuditMainActivity.class).setup().get();
        idle();
        // Index 0 of the main fragment's pages is the home tab.
        HomeFragment home = (HomeFragment) activity.fragment.fragments.get(0);
        if (index == 1) {
            // Tapping the good tasks button switches the home pager to index 1 so that its page
            // has been created and shown before it is returned.
            home.getView().findViewById(R.id.rbGoodTask).performClick();
            idle();
        }
        return (AuditTaskFragment) home.fragments.get(index);
    }

    static RecyclerView list(AuditTaskFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.dataView);
        // The 20000 pixel height lets every row of a page be laid out;
        // findViewHolderForAdapterPosition returns null for a row that has no view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static ArrayList<AuditTask> shown(AuditTaskFragment page) {
        // Reads the LiveData's current value, which is null until the first load has posted a
        // list.
        return page.getViewModel().getTasks().getValue();
    }

    static String rowText(RecyclerView list, int position, int id) {
        // idle() first, so pending binds have set the row's texts before they are read.
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps a view of the latest popup's content, found as the first that shows text. */
    static void tapInPopup(String text) {
        // After a tap that opens a follow-up popup, this returns the new one, which is how the
        // game popup is followed by the server popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        // The search is depth-first in child order, so the first matching view wins when a text
        // appears twice.
        View found = find(content, text);
        assertNotNull(text, found);
        found.performClick();
        idle();
    }

    static View find(View view, String text) {
        // contentEquals compares by characters, so a styled CharSequence in the TextView still
        // matches a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A null result makes the assertNotNull in tapInPopup fail with the missing text as its
        // message.
        return null;
    }

    @Test
    public void theTwoPagesListTheirTasks() {
        AuditTaskFragment all = page(0);
        RecyclerView list = list(all);
        // The first load fills the all-tasks page with 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        AuditTask first = shown(all).get(0);
        assertEquals("订单编号 " + first.getId(), rowText(list, 0, R.id.tvOrderId));
        assertEquals("发布者 " + first.getUser_id(), rowText(list, 0, R.id.tvPublisher));
        // The row joins the game name and server with a bar, as the detail page does.
        assertEquals("王者荣耀 | 安卓微信", rowText(list, 0, R.id.tvGameName));
        assertEquals("￥88.0", rowText(list, 0, R.id.tvPrice));
        assertEquals("￥20.0", rowText(list, 0, R.id.tvMargin));
        assertEquals("时限 240h", rowText(list, 0, R.id.tvTimeLimit));
        assertEquals(first.getOrder_require(), rowText(list, 0, R.id.tvOrderRequirement));
        AuditTaskFragment good = page(1);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vpHome)).getCurrentItem());
        for (AuditTask task : shown(good)) {
            // Every task on the good page has state 1, and there are seven of them.
            assertEquals(1, task.getState());
        }
        assertEquals(7, shown(good).size());
    }

    @Test
    public void loadMoreAppendsAndRefreshStartsOver() {
        AuditTaskFragment all = page(0);
        SmartRefreshLayout refresh = all.getView().findViewById(R.id.smartLayout);
        // autoLoadMore returns true when it starts a load. The counts then trace the paging: 10,
        // then 20 after the second page, then 26 after a third page of 6, and a refresh reloads
        // only the first 10.
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(20, list(all).getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(26, list(all).getAdapter().getItemCount());
        assertTrue(refresh.autoRefresh());
        settle();
        assertEquals(10, list(all).getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensItsTaskDetail() {
        AuditTaskFragment all = page(0);
        RecyclerView list = list(all);
        // A row click starts the host with page code 11 and that row's task as the bean extra.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(11, started.getIntExtra("frag", 0));
        assertEquals(shown(all).get(2), started.getSerializableExtra("bean"));
    }

    @Test
    public void aSelectorChecksItselfAndTheSortListSorts() {
        AuditTaskFragment all = page(0);
        all.getView().findViewById(R.id.ttSort).performClick();
        // Opening one selector marks it selected and leaves the others unselected; opening a
        // second one later unselects the first.
        assertTrue(((TaskChooseItemSelectorView) all.getView().findViewById(R.id.ttSort)).isSelected());
        assertFalse(((TaskChooseItemSelectorView) all.getView().findViewById(R.id.ttGameName)).isSelected());
        tapInPopup("价格最高");
        // Picking an option closes the popup and writes the option's text onto the selector.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("价格最高", ((TextView) all.getView().findViewById(R.id.ttSort)).getText().toString());
        // The highest price option puts the 520.0 task first, and the row shows it with the
        // currency sign.
        assertEquals(520.0, shown(all).get(0).getPrice(), 0);
        assertEquals("￥520.0", rowText(list(all), 0, R.id.tvPrice));
        all.getView().findViewById(R.id.ttOrderType).performClick();
        assertFalse(((TaskChooseItemSelectorView) all.getView().findViewById(R.id.ttSort)).isSelected());
        tapInPopup("陪玩订单");
        // Every remaining task has type 1 once the order type option is picked.
        for (AuditTask task : shown(all)) {
            assertEquals("1", task.getType());
        }
        assertEquals(40.0, shown(all).get(1).getPrice(), 0);

        // A page whose view is destroyed and made again checks the selectors of its new view.
        all.getParentFragmentManager().beginTransaction().detach(all).commitNow();
        // commitNow runs the attach synchronously, so the page's view has been made again before
        // idle() and the click.
        all.getParentFragmentManager().beginTransaction().attach(all).commitNow();
        idle();
        all.getView().findViewById(R.id.ttSort).performClick();
        assertTrue(((TaskChooseItemSelectorView) all.getView().findViewById(R.id.ttSort)).isSelected());
    }

    @Test
    public void theGamePopupFiltersByGameAndServer() {
        AuditTaskFragment all = page(0);
        all.getView().findViewById(R.id.ttGameName).performClick();
        // The first tap picks the game in one popup, and the second finds the server in the popup
        // opened by that pick.
        tapInPopup("王者荣耀");
        tapInPopup("安卓微信");
        // Exactly two tasks match that game and server, and each task's tag() shows both.
        assertEquals(2, shown(all).size());
        for (AuditTask task : shown(all)) {
            assertEquals("王者荣耀 | 安卓微信", task.tag());
        }
    }

    @Test
    public void thePricePopupFiltersByRangeAndAnEmptyResultShowsTheEmptyState() {
        AuditTaskFragment all = page(0);
        all.getView().findViewById(R.id.ttCustomFilter).performClick();
        tapInPopup("200元以上");
        // The above-200 range leaves four tasks.
        assertEquals(4, shown(all).size());
        all.getView().findViewById(R.id.ttGameName).performClick();
        tapInPopup("火影忍者");
        tapInPopup("默认服");
        // The game filter combines with the price range, and no task passes both.
        assertTrue(shown(all).isEmpty());
        LoadingLayout loading = all.getView().findViewById(R.id.loadingLayout);
        TextView empty = loading.findViewById(R.id.empty_text);
        // The empty-state text sits in a parent view, and that parent must be visible when the
        // list is empty.
        assertEquals(View.VISIBLE, ((View) empty.getParent()).getVisibility());
        assertEquals("暂无订单，稍后再来看看吧", empty.getText().toString());
        all.getView().findViewById(R.id.ttCustomFilter).performClick();
        // Tapping the checked range again clears it, leaving only the game filter, which one task
        // passes.
        tapInPopup("200元以上");
        // find can return the CheckBox because CheckBox is a TextView subclass that shows the
        // option's text.
        CheckBox cleared = (CheckBox) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "200元以上");
        assertFalse(cleared.isChecked());
        assertEquals(1, shown(all).size());
    }
}
