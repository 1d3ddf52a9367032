package com.bytedance.bdtracker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.valrinix.iplay.box.audit.bean.AuditTask
import com.valrinix.iplay.box.audit.bean.Tasks
import java.io.InputStreamReader

/**
 * The task list's data: the tasks shipped with the app (assets/tasks.json, a [Tasks] reply) narrowed
 * by the chosen filters, sorted, and shown a page at a time.
 *
 * The filter popups post their choices into the LiveData the fragment observes ([filterItemName] is
 * [gameId], [filterSubItemName] is [server], [customFilterId] is [customFilter]); the fragment then
 * calls the matching select function, which reloads the list.
 */
class GameTaskViewModel(application: Application) : AndroidViewModel(application) {
    val gameId = MutableLiveData<String>()
    val server = MutableLiveData<String>()
    val orderType = MutableLiveData<String>()
    val sortType = MutableLiveData<String>()
    val customFilter = MutableLiveData<String>()
    val tasks = MutableLiveData<ArrayList<AuditTask>>()
    val refreshFinished = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    val filterItemName: MutableLiveData<String> get() = gameId
    val filterSubItemName: MutableLiveData<String> get() = server
    val customFilterId: MutableLiveData<String> get() = customFilter

    /** The good-task list: only tasks whose state is [STATE_PINNED]. */
    var pinned = false

    private var game = ""
    private var gameServer = ""
    private var orderTypeId = ""
    private var sortTypeId = ""
    private var priceRangeId = ""
    private var key = ""
    private var pages = 1

    private val allTasks: List<AuditTask> by lazy {
        getApplication<Application>().assets.open(TASKS_FILE).use { input ->
            Gson().fromJson(InputStreamReader(input, Charsets.UTF_8), Tasks::class.java).data
        }
    }

    /** A game name of the game popup and one of its servers ("" for either means any). */
    fun selectGame(id: String, server: String) {
        game = id
        gameServer = server
        refresh()
    }

    /** An id of [com.valrinix.iplay.box.audit.bean.AuditFilterItem.initOrderType]: "" all, "0" 代练, "1" 陪玩. */
    fun selectOrderType(id: String) {
        orderTypeId = id
        refresh()
    }

    /** An id of the sort list: "" as shipped, "0" highest price first, "1" lowest price first. */
    fun selectSortType(id: String) {
        sortTypeId = id
        refresh()
    }

    /** An id of the price ranges of initCustomFilter ("0" or "" any, "1".."5" a range). */
    fun selectCustomFilter(id: String) {
        priceRangeId = id
        refresh()
    }

    /** The search page's results: the tasks whose title, game or requirement holds the key. */
    fun loadByKey(key: String) {
        this.key = key.trim()
        refresh()
    }

    /** Back to the first page of the matching tasks. */
    fun refresh() {
        pages = 1
        publish()
        refreshFinished.value = true
    }

    /** Appends the next page of the matching tasks. */
    fun loadMore() {
        pages++
        publish()
    }

    private fun publish() {
        loading.value = true
        tasks.value = ArrayList(matchingTasks().take(pages * PAGE_SIZE))
        loading.value = false
    }

    /** Every task that passes the current filters, in the chosen order. */
    fun matchingTasks(): List<AuditTask> {
        val found = allTasks.filter { matches(it) }
        return when (sortTypeId) {
            "0" -> found.sortedByDescending { it.price }
            "1" -> found.sortedBy { it.price }
            else -> found
        }
    }

    private fun matches(task: AuditTask): Boolean {
        if (pinned && task.state != STATE_PINNED) return false
        if (game.isNotEmpty() && task.game_name != game) return false
        if (gameServer.isNotEmpty() && gameServer != task.role_server.ifEmpty { DEFAULT_SERVER }) return false
        if (orderTypeId.isNotEmpty() && task.type != orderTypeId) return false
        val range = PRICE_RANGES[priceRangeId]
        if (range != null && (task.price < range.first || task.price >= range.second)) return false
        return key.isEmpty() || task.title.contains(key, true) || task.game_name.contains(key, true) ||
            task.order_require.contains(key, true)
    }

    companion object {
        const val TASKS_FILE = "tasks.json"
        const val PAGE_SIZE = 10
        const val STATE_PINNED = 1
        const val DEFAULT_SERVER = "默认服"

        /** Price range id to [from, until) in yuan: 1-20元, 20-50元, 50-100元, 100-200元, 200元以上. */
        val PRICE_RANGES = mapOf(
            "1" to Pair(1.0, 20.0),
            "2" to Pair(20.0, 50.0),
            "3" to Pair(50.0, 100.0),
            "4" to Pair(100.0, 200.0),
            "5" to Pair(200.0, Double.MAX_VALUE)
        )
    }
}
