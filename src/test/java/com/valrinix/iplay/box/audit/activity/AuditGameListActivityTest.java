/*
 * Robolectric tests for AuditGameListActivity. Each test starts the screen through its launcher
 * from a bare Activity, then builds it from the captured intent. It lays out the RecyclerView so
 * that rows exist, and reads row views by index. One test walks from the class list into one
 * class's games and back. The other checks the recommended and ranked lists, and checks that a
 * ranked row starts AuditGameActivity with a url extra.
 */
package com.valrinix.iplay.box.audit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.bdtracker.AppUtils;
import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.bean.AuditGameModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game catalogue: classes, recommended, ranked and a class's games; a game row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AuditGameListActivityTest {

    /**
     * Goes through launcher.start instead of building an intent by hand, so the test uses whatever
     * extras the launcher writes. The host Activity only records the start. Idling the main looper
     * lets posted work, such as filling the list, run before the caller reads rows.
     */
    static AuditGameListActivity open(String title, int type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AuditGameListActivity.launcher.start(from, title, type);
        Intent intent = shadowOf(from).getNextStartedActivity();
        AuditGameListActivity list = Robolectric.buildActivity(AuditGameListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * A RecyclerView only creates child views during layout, so it is measured and laid out at a
     * fixed 1080 by 3000 pixels. Children are the rows that fit in that height, not adapter
     * positions, so rowText only reaches positions that are visible from the top.
     */
    static RecyclerView rows(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.rvData);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 3000);
        return rows;
    }

    /**
     * Throws if no child was laid out at that index or if the child lacks a TextView with that id.
     */
    static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) rows.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void theClassesOpenTheirGames() {
        // Type 0 is the class list, and the title bar must show the title that was passed to the
        // launcher.
        AuditGameListActivity classes = open("游戏分类", 0);
        assertEquals("游戏分类", ((TextView) classes.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView rows = rows(classes);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("战斗", rowText(rows, 1, R.id.tvGameName));
        ImageView icon = rows.getChildAt(1).findViewById(R.id.ivLogo);
        // getCreatedFromResId ties the row icon to the exact mipmap it was loaded from.
        assertEquals(R.mipmap.audit_bs6, shadowOf(icon.getDrawable()).getCreatedFromResId());
        rows.getChildAt(1).performClick();
        Intent intent = shadowOf(classes).getNextStartedActivity();
        // Clicking the second class starts this same activity again, with type 3 for that class.
        assertEquals(3, intent.getIntExtra("type", 0));
        AuditGameListActivity fights = Robolectric.buildActivity(AuditGameListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The class's list length must equal AuditGameModel.getSubList for the same name, so the
        // screen and the model agree on which games belong to the class.
        assertEquals(AuditGameModel.Companion.getSubList("战斗").size(), rows(fights).getAdapter().getItemCount());
        assertEquals("山海战歌", rowText(rows(fights), 0, R.id.tvGameName));
        classes.findViewById(R.id.ivBack).performClick();
        assertTrue(classes.isFinishing());
    }

    @Test
    public void recommendedAndRankedRowsOpenTheGamePage() {
        // Type 1 shows 14 recommended games and type 2 shows 13 ranked games; both counts come
        // from the model's fixed data.
        RecyclerView recommended = rows(open("推荐", 1));
        assertEquals(14, recommended.getAdapter().getItemCount());
        assertEquals("少年仙剑传", rowText(recommended, 0, R.id.tvGameName));
        assertEquals("最萌最炫酷的仙侠世界", rowText(recommended, 0, R.id.tvDesc));
        AuditGameListActivity ranked = open("排行", 2);
        RecyclerView rows = rows(ranked);
        assertEquals(13, rows.getAdapter().getItemCount());
        assertEquals("九州之痕", rowText(rows, 0, R.id.tvGameName));
        ImageView icon = rows.getChildAt(0).findViewById(R.id.ivLogo);
        assertEquals(R.mipmap.audit_bs1, shadowOf(icon.getDrawable()).getCreatedFromResId());
        rows.getChildAt(0).performClick();
        Intent game = shadowOf(ranked).getNextStartedActivity();
        assertEquals(AuditGameActivity.class.getName(), game.getComponent().getClassName());
        // The expected url is fixed query text followed by the device id that AppUtils gives for
        // the application context, so the check holds whatever id the device reports.
        String url = "http://wap.duoyou.com/index.php/ios/index?game_id=145993&media_id=YOUR_MEDIA_ID&idfa=" + AppUtils.getDeviceId(ranked.getApplicationContext());
        assertEquals(url, game.getStringExtra("url"));
    }
}
