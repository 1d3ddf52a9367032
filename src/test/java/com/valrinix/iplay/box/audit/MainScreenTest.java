/*
 * Tests the main screen and the fragment host. startMain builds AuditMainActivity and idles;
 * startHost starts IBXFragActivity with a page code and optional extras, as a launcher call would;
 * hosted reads the fragment in flContainer. The tests cover tab switching and highlighting, the
 * double back press timed through MainFragment's lastBackPressTime, the fragment each page code
 * opens, codes that close the host, full teardown of both screens and recreation of the main
 * screen.
 */
package com.valrinix.iplay.box.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.bytedance.bdtracker.HomeFragment;
import com.bytedance.bdtracker.MainFragment;
import com.bytedance.bdtracker.HomeSearchFragment;
import com.bytedance.bdtracker.MineFragment;
import com.bytedance.bdtracker.OrderDetailFragment;
import com.bytedance.bdtracker.OrderPublishFragment;
import com.bytedance.bdtracker.PasswordSetFragment;
import com.bytedance.bdtracker.PwdSetFragment;
import com.bytedance.bdtracker.ViewCacheFragment;
import com.bytedance.bdtracker.TaskDetailFragment;
import com.bytedance.bdtracker.MoneyFragment;
import com.bytedance.bdtracker.ChooseFragment;
import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.activity.IBXFragActivity;
import com.valrinix.iplay.box.view.NoScrollViewPager;
import com.valrinix.iplay.box.view.TabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen (AuditMainActivity and its four tabs) and the fragment host IBXFragActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AuditMainActivity startMain() {
        AuditMainActivity activity = Robolectric.buildActivity(AuditMainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** IBXFragActivity as a launcher call starts it, with frag and extras. */
    public static IBXFragActivity startHost(int frag, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IBXFragActivity.class).putExtra("frag", frag);
        if (extras != null) {
            intent.putExtras(extras);
        }
        IBXFragActivity activity = Robolectric.buildActivity(IBXFragActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static Fragment hosted(IBXFragActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    @Test
    public void theMainScreenHostsTheMainFragment() {
        AuditMainActivity activity = startMain();
        // The container holds a MainFragment, and the activity's fragment field refers to that
        // same instance.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof MainFragment);
        assertSame(activity.fragment, shown);
    }

    @Test
    public void aTabShowsItsPageAndLightsOnlyItself() {
        AuditMainActivity activity = startMain();
        NoScrollViewPager pager = activity.findViewById(R.id.viewPager);
        TabView home = activity.findViewById(R.id.tvHome);
        TabView order = activity.findViewById(R.id.tvOrder);
        TabView msg = activity.findViewById(R.id.tvMsg);
        TabView mine = activity.findViewById(R.id.tvMine);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(home.isSelected());
        int[] ids = {R.id.tvHome, R.id.tvOrder, R.id.tvMsg, R.id.tvMine};
        // Tab index 1 shows a PwdSetFragment and index 2 a ViewCacheFragment, whatever the tab
        // names suggest.
        Class<?>[] pages = {HomeFragment.class, PwdSetFragment.class, ViewCacheFragment.class, MineFragment.class};
        TabView[] tabs = {home, order, msg, mine};
        // Walking from the last tab down to 0 makes the first tap leave the start tab and the last
        // tap return to it.
        for (int i = 3; i >= 0; i--) {
            activity.findViewById(ids[i]).performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            for (int t = 0; t < 4; t++) {
                // Exactly one tab is selected after each tap: the one just tapped.
                assertEquals("tab " + t + " after tapping " + i, t == i, tabs[t].isSelected());
            }
            Fragment page = ((MainFragment) activity.fragment).fragments.get(i);
            assertTrue(pages[i].isInstance(page));
            // Being added is enough, so a page the pager holds but has not resumed still passes.
            assertTrue(page.isResumed() || page.isAdded());
        }
    }

    @Test
    public void backTwiceWithinThreeSecondsCloses() {
        AuditMainActivity activity = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed (onKeyDown returns true) and only shows a toast; the
        // activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press right after the first finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLaterSingleBackToastsAgain() {
        AuditMainActivity activity = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowToast.reset();
        // Moving the stored time back by 3001 ms makes the first press older than the three-second
        // window, so the next press counts as a new first press.
        activity.fragment.lastBackPressTime -= 3001L;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theHostOpensThePageOfEachCode() {
        Bundle extras = new Bundle();
        // Only the codes that read it need type; the same bundle is passed to several codes.
        extras.putInt("type", 0);
        assertTrue(hosted(startHost(10, null)) instanceof HomeSearchFragment);
        assertTrue(hosted(startHost(1, null)) instanceof PasswordSetFragment);
        assertTrue(hosted(startHost(2, extras)) instanceof OrderDetailFragment);
        assertTrue(hosted(startHost(3, extras)) instanceof OrderDetailFragment);
        assertTrue(hosted(startHost(4, extras)) instanceof MoneyFragment);
        assertTrue(hosted(startHost(5, extras)) instanceof MoneyFragment);
        // Code 11 opens the task detail page even with no bean extra.
        assertTrue(hosted(startHost(11, extras)) instanceof TaskDetailFragment);
        assertTrue(hosted(startHost(13, null)) instanceof OrderPublishFragment);
        assertTrue(hosted(startHost(17, extras)) instanceof ChooseFragment);
        // The host passes its extras on as the fragment's arguments, so the type value is readable
        // there.
        assertEquals(0, hosted(startHost(2, extras)).getArguments().getInt("type", -1));
    }

    @Test
    public void unknownCodesClose() {
        // These codes map to no page: the host finishes itself and adds no fragment.
        for (int code : new int[] {8, 9, 14, 99}) {
            IBXFragActivity activity = startHost(code, null);
            assertTrue(activity.isFinishing());
            assertNull(hosted(activity));
        }
    }

    @Test
    public void leavingScreensWithFragmentsDoesNotCrash() {
        ActivityController<AuditMainActivity> main = Robolectric.buildActivity(AuditMainActivity.class).setup();
        idle();
        // Each tab is visited first so every page's view exists before the activity is torn down.
        for (int id : new int[] {R.id.tvOrder, R.id.tvMsg, R.id.tvMine, R.id.tvHome}) {
            main.get().findViewById(id).performClick();
            idle();
        }
        main.pause().stop().destroy();
        for (int code : new int[] {1, 10, 13}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IBXFragActivity.class).putExtra("frag", code);
            // Each host code goes through the whole lifecycle and down to destroy.
            Robolectric.buildActivity(IBXFragActivity.class, intent).setup().pause().stop().destroy();
            idle();
        }
    }

    @Test
    public void recreationKeepsOneMainFragment() {
        ActivityController<AuditMainActivity> main = Robolectric.buildActivity(AuditMainActivity.class).setup();
        idle();
        // Recreation destroys the activity and builds a new one, with fragments restored from
        // saved state. The count of 1 shows the new onCreate does not add a second MainFragment,
        // and the field points at the restored one.
        main.recreate();
        idle();
        AuditMainActivity activity = main.get();
        int homes = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                homes++;
            }
        }
        assertEquals(1, homes);
        assertSame(activity.getSupportFragmentManager().findFragmentById(R.id.container), activity.fragment);
    }
}
