/*
 * Drives the search page through the app's own entry points under Robolectric. It builds the main
 * screen, taps its search icon, checks that the started intent asks for page code 10, and builds
 * IBXFragActivity from that same intent. The helpers read whichever child page sits in
 * flFragContainer (history or results), lay out the history list so its rows exist, type a keyword
 * and tap search, and read the results view model. Stored history is a JSON array under
 * SP_KEY_SEARCH_HISTORY in SpUtils, newest first, so a test that seeds it must do so before
 * openSearch builds the page.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.AuditMainActivity;
import com.valrinix.iplay.box.audit.activity.IBXFragActivity;
import com.valrinix.iplay.box.audit.bean.AuditTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search page (IBX 10: history, results, history rules) and the task detail (IBX 11). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Runs the tasks queued on the main looper, so fragment transactions and posted view updates
     * have finished before the next assertion reads them.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set by openSearch and read later for system services, the fragment manager and the finishing
     * state, so it only holds a value after openSearch has run in the same test.
     */
    IBXFragActivity host;

    /** Opens the search page the way the home tab's search icon does. */
    HomeSearchFragment openSearch(Bundle extras) {
        // setup() takes the activity through create, start and resume, and idle() then lets its
        // tab fragments attach before the icon is looked up.
        AuditMainActivity main = Robolectric.buildActivity(AuditMainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.ivSearch).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails here if the search icon starts any page code other than 10, before any search
        // behaviour is checked.
        assertEquals(10, intent.getIntExtra("frag", 0));
        // Extras are merged into the captured intent itself, so the host sees both the page code
        // and anything the test adds.
        if (extras != null) {
            intent.putExtras(extras);
        }
        host = Robolectric.buildActivity(IBXFragActivity.class, intent).setup().get();
        idle();
        // The cast fails if the host put a different fragment in flContainer for code 10.
        return (HomeSearchFragment) host.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    /**
     * Returns the page currently shown inside the search fragment: SearchIndexFragment while
     * history is shown, AuditTaskFragment after a search, as the tests assert.
     */
    static Fragment page(HomeSearchFragment search) {
        return search.getChildFragmentManager().findFragmentById(R.id.flFragContainer);
    }

    static List<String> historyRows(HomeSearchFragment search) {
        RecyclerView rows = page(search).getView().findViewById(R.id.rvHotSearch);
        // A RecyclerView creates no row views until it is measured and laid out. An exact 1080 by
        // 1920 size gives it room for the short histories used here, and getChildCount then counts
        // only the rows that fit.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return texts;
    }

    static void search(HomeSearchFragment search, String text) {
        ((EditText) search.getView().findViewById(R.id.etSearchKey)).setText(text);
        // Tapping tvSearch takes the same path a user does; idle() lets the page switch and the
        // result load finish.
        search.getView().findViewById(R.id.tvSearch).performClick();
        idle();
    }

    static List<AuditTask> results(HomeSearchFragment search) {
        // The cast throws if the page still shows history, so call this only after a search has
        // produced the results page.
        AuditTaskFragment results = (AuditTaskFragment) page(search);
        return results.getViewModel().getTasks().getValue();
    }

    @Test
    public void theSearchIconOpensTheHistoryWithItsDefaultEntry() {
        HomeSearchFragment search = openSearch(null);
        assertTrue(page(search) instanceof SearchIndexFragment);
        // With nothing stored, the history page shows exactly one default row.
        assertEquals(Arrays.asList("王者荣耀"), historyRows(search));
    }

    @Test
    public void storedHistoryIsShownNewestFirst() {
        // The stored array order is the display order: the first element appears as the top row.
        SpUtils.putString("SP_KEY_SEARCH_HISTORY", "[\"明日之后\",\"陪玩\"]");
        assertEquals(Arrays.asList("明日之后", "陪玩"), historyRows(openSearch(null)));
    }

    @Test
    public void anEmptyKeywordOnlyToasts() {
        HomeSearchFragment search = openSearch(null);
        search(search, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A keyword of spaces only is treated like an empty one, so the check looks at the text
        // without surrounding blanks.
        search(search, "   ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(page(search) instanceof SearchIndexFragment);
        // The empty string shows that neither rejected search wrote any history.
        assertEquals("", SpUtils.getString("SP_KEY_SEARCH_HISTORY"));
    }

    @Test
    public void aKeywordShowsItsResultsAndGoesToTheFrontOfTheHistory() {
        SpUtils.putString("SP_KEY_SEARCH_HISTORY", "[\"明日之后\",\"陪玩\"]");
        HomeSearchFragment search = openSearch(null);
        InputMethodManager keyboard = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that the assertion that follows proves the search itself
        // hides it.
        keyboard.showSoftInput(search.getView().findViewById(R.id.etSearchKey), 0);
        search(search, "陪玩 ");
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // The results page receives the keyword exactly as typed, trailing space included, while
        // the history entry checked below is stored without it.
        assertEquals("陪玩 ", page(search).getArguments().getString("key"));
        assertEquals(6, results(search).size());
        // The repeated keyword moves to the front instead of being added twice: the list goes from
        // the seeded pair to the same two entries with that one first.
        assertEquals("[\"陪玩\",\"明日之后\"]", SpUtils.getString("SP_KEY_SEARCH_HISTORY"));
        EditText field = search.getView().findViewById(R.id.etSearchKey);
        field.setText("王者");
        // The keyboard's search action runs the same search as the button; idle() is still needed
        // before reading results.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(5, results(search).size());
        // A new keyword is put in front and the older entries keep their order, giving three
        // entries.
        assertEquals("[\"王者\",\"陪玩\",\"明日之后\"]", SpUtils.getString("SP_KEY_SEARCH_HISTORY"));
    }

    @Test
    public void aSecondSearchLoadsTheNewResults() {
        HomeSearchFragment search = openSearch(null);
        search(search, "陪玩");
        Fragment first = page(search);
        search(search, "明日之后");
        // A second search puts a new results fragment in place rather than reloading the first
        // one.
        assertNotSame(first, page(search));
        assertEquals(2, results(search).size());
        // Every result carries the searched game name, so results are filtered by the keyword.
        for (AuditTask task : results(search)) {
            assertEquals("明日之后", task.getGame_name());
        }
    }

    @Test
    public void clearingRowsRemovingAndBack() {
        SpUtils.putString("SP_KEY_SEARCH_HISTORY", "[\"明日之后\",\"陪玩\"]");
        HomeSearchFragment search = openSearch(null);
        // After this search the stored history is the new keyword followed by the two seeded
        // entries.
        search(search, "火影");
        ((EditText) search.getView().findViewById(R.id.etSearchKey)).setText("");
        // Clearing the field switches back to the history page through queued work, which is why
        // idle() runs before the check.
        idle();
        assertTrue(page(search) instanceof SearchIndexFragment);
        RecyclerView rows = page(search).getView().findViewById(R.id.rvHotSearch);
        // Called only for its layout side effect, so that rows has child views before getChildAt
        // is used.
        historyRows(search);
        // Row 1 is the middle entry of the three; its remove icon drops it from the list and from
        // storage at once, with no idle needed.
        rows.getChildAt(1).findViewById(R.id.ivRemoveSelf).performClick();
        assertEquals(Arrays.asList("火影", "陪玩"), historyRows(search));
        assertEquals("[\"火影\",\"陪玩\"]", SpUtils.getString("SP_KEY_SEARCH_HISTORY"));
        // Tapping a row copies its text into the field and searches for it; the result count
        // matches the earlier search for the same keyword.
        rows.getChildAt(1).performClick();
        idle();
        assertEquals("陪玩", ((EditText) search.getView().findViewById(R.id.etSearchKey)).getText().toString());
        assertEquals(6, results(search).size());
        search.getView().findViewById(R.id.ivBack).performClick();
        // The back icon finishes the whole host activity, not just the results page.
        assertTrue(host.isFinishing());
    }

    @Test
    public void aKeyArgumentOpensOnItsResults() {
        // Called only to obtain a running host; its search fragment is replaced next.
        openSearch(null);
        Bundle arguments = new Bundle();
        arguments.putString("key", "明日之后");
        HomeSearchFragment search = HomeSearchFragment.Companion.create();
        // Arguments are set before the transaction so the new fragment sees the key when it
        // creates its view.
        search.setArguments(arguments);
        // commitNow runs the replacement synchronously, so the fragment's view exists before
        // idle() and the assertions.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, search).commitNow();
        idle();
        assertTrue(page(search) instanceof AuditTaskFragment);
        assertEquals(2, results(search).size());
        // The key argument also fills the search field, matching what a typed search would show.
        assertEquals("明日之后", ((EditText) search.getView().findViewById(R.id.etSearchKey)).getText().toString());
    }

    @Test
    public void theTaskDetailShowsTheTaskItIsGiven() {
        // The constructor arguments are positional; the test checks them only through the
        // formatted texts the detail page shows below.
        AuditTask task = new AuditTask("20240508", "10099", "组队跑图", 22.0, "QQ飞车手游", "", 5.0, 0L, "2024-06-08 12:49", 1, "1", "组队跑图两小时");
        Bundle extras = new Bundle();
        extras.putSerializable("bean", task);
        // The task is handed over as a Serializable extra named bean together with page code 11,
        // the same pair that a task row click sends in TaskListTest.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), IBXFragActivity.class).putExtra("frag", 11).putExtras(extras);
        IBXFragActivity detail = Robolectric.buildActivity(IBXFragActivity.class, intent).setup().get();
        idle();
        // The expected texts show the detail's formatting: a label before the id and the
        // publisher, a currency sign before each double, and the game name and server joined by a
        // bar.
        assertEquals("订单编号 20240508", ((TextView) detail.findViewById(R.id.tvOrderId)).getText().toString());
        assertEquals("发布者 10099", ((TextView) detail.findViewById(R.id.tvPublisher)).getText().toString());
        assertEquals("QQ飞车手游 | 默认服", ((TextView) detail.findViewById(R.id.tvGameName)).getText().toString());
        assertEquals("￥22.0", ((TextView) detail.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("￥5.0", ((TextView) detail.findViewById(R.id.tvMargin)).getText().toString());
        assertEquals("时限 120h", ((TextView) detail.findViewById(R.id.tvTimeLimit)).getText().toString());
        assertEquals("组队跑图两小时", ((TextView) detail.findViewById(R.id.tvOrderRequirementDetail)).getText().toString());
        assertEquals("2024-06-08 12:49", ((TextView) detail.findViewById(R.id.tvPublishTime)).getText().toString());
    }
}
