/*
 * Checks GameTaskViewModel's filtering, sorting, paging and key search over its built-in task
 * list, with a fresh model per test built on the Robolectric application. Paging and search
 * results are read from the tasks LiveData, and filter rules straight from matchingTasks.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrinix.iplay.box.audit.bean.AuditTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The task list's rules: the shipped tasks narrowed by the filters, sorted, paged, searched. */
@RunWith(RobolectricTestRunner.class)
public class GameTaskViewModelTest {
    final GameTaskViewModel model = new GameTaskViewModel(RuntimeEnvironment.getApplication());

    List<AuditTask> shown() {
        return model.getTasks().getValue();
    }

    @Test
    public void pagesOfTenUntilTheEnd() {
        // Pages hold ten tasks: refresh shows 10, and two loadMore calls reach all 26 (10, 20,
        // then the last 6). A third loadMore adds nothing, and refresh falls back to one page.
        model.refresh();
        assertEquals(10, shown().size());
        assertEquals(Boolean.TRUE, model.getRefreshFinished().getValue());
        model.loadMore();
        model.loadMore();
        assertEquals(26, shown().size());
        model.loadMore();
        assertEquals(26, shown().size());
        model.refresh();
        assertEquals(10, shown().size());
    }

    @Test
    public void gameAndServerWithTheDefaultServerForTasksWithout() {
        // Tasks without their own server count as being on the default server 默认服, and an empty
        // server matches every server of the game, here 5 tasks.
        model.selectGame("王者荣耀", "苹果QQ");
        assertEquals(1, shown().size());
        model.selectGame("穿越火线", "默认服");
        assertEquals(2, shown().size());
        model.selectGame("王者荣耀", "");
        assertEquals(5, shown().size());
    }

    @Test
    public void priceRangesIncludeTheirLowerBoundOnly() {
        // Filter "1" keeps prices from 1 up to but excluding 20, while "0" lifts the price limit
        // and yields all 26 tasks.
        model.selectCustomFilter("1");
        for (AuditTask task : model.matchingTasks()) {
            assertTrue(task.getPrice() >= 1 && task.getPrice() < 20);
        }
        assertEquals(4, model.matchingTasks().size());
        model.selectCustomFilter("2");
        assertEquals(9, model.matchingTasks().size());
        model.selectCustomFilter("5");
        assertEquals(4, model.matchingTasks().size());
        model.selectCustomFilter("0");
        assertEquals(26, model.matchingTasks().size());
    }

    @Test
    public void orderTypeSortAndPinnedCombine() {
        // Pinned keeps state 1, order type "0" keeps type "0", and sort "1" orders by ascending
        // price. Sort "0" puts the 520-priced task first, and an empty sort leaves the 88-priced
        // one first.
        model.setPinned(true);
        model.selectOrderType("0");
        model.selectSortType("1");
        List<AuditTask> found = model.matchingTasks();
        assertEquals(5, found.size());
        for (int i = 0; i < found.size(); i++) {
            assertEquals(1, found.get(i).getState());
            assertEquals("0", found.get(i).getType());
            assertTrue(i == 0 || found.get(i - 1).getPrice() <= found.get(i).getPrice());
        }
        model.selectSortType("0");
        assertEquals(520.0, model.matchingTasks().get(0).getPrice(), 0);
        model.selectSortType("");
        assertEquals(88.0, model.matchingTasks().get(0).getPrice(), 0);
    }

    @Test
    public void aKeyFindsTitleGameOrRequirement() {
        // The key is trimmed before matching. A key with no match yields an empty list, not null.
        model.loadByKey(" 陪玩 ");
        assertEquals(6, shown().size());
        model.loadByKey("明日之后");
        assertEquals(2, shown().size());
        model.loadByKey("没有这样的订单");
        assertTrue(shown().isEmpty());
    }
}
