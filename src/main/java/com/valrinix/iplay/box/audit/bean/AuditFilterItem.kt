/*
 * Holds one filter entry with its sub-items and a checked flag, and its companion builds shared
 * filter lists from fixed string arrays. Each init function fills its private list only while that
 * list is empty, so later calls return the same list instance, which callers then share and
 * mutate. initGameName, initOrderType and initSortType clear the top-level checked flags before
 * returning, while initCustomFilter returns its list untouched.
 */
package com.valrinix.iplay.box.audit.bean

data class AuditFilterItem(val id: String = "",
                           val name: String = "",
                           val list: ArrayList<AuditFilterSubItem> = ArrayList(),
                           var checked: Boolean = false) {

    /**
     * Clears only the sub-items; this item's own checked flag is left as it is.
     */
    fun resetCheckState() {
        for (item in list) {
            item.checked = false
        }
    }

    companion object {
        val gameName = arrayOf("王者荣耀", "英雄联盟", "QQ飞车手游", "跑跑卡丁车手游",
                "穿越火线", "火影忍者", "明日之后", "第五人格", "决战平安京", "云顶之弈",
                "魔兽世界", "守望先锋", "星际争霸2", "绝地求生", "地下城与勇士", "其他")

        val serverName = arrayOf("安卓微信", "苹果微信", "安卓QQ", "苹果QQ")

        val ServerWithDefaultName = arrayOf("默认服", "安卓微信", "苹果微信", "安卓QQ", "苹果QQ")

        val orderType = arrayOf("全部订单", "代练订单", "陪玩订单")

        val orderTypeChoose = arrayOf("代练订单", "陪玩订单")

        val sortType = arrayOf("默认排序", "价格最高", "价格最低")

        /**
         * Supplies the first constructor argument of each OrderOrSort entry, matched to orderType
         * and sortType by index.
         */
        val valTrue = arrayOf("", "0", "1")

        private val GAME_NAME = arrayListOf<AuditFilterItem>()
        private val ORDER_TYPE = arrayListOf<OrderOrSort>()
        private val SORT_TYPE = arrayListOf<OrderOrSort>()

        private val CUSTOM_FILTER = arrayListOf<AuditCustomFilter>()

        fun initCustomFilter(): ArrayList<AuditCustomFilter> {
            val array = CUSTOM_FILTER
            // Built once; later calls return the cached list with whatever checked states callers
            // left on its sub-filters.
            if (CUSTOM_FILTER.isEmpty()) {
                val firstArray = arrayOf("价格区间")
                // 注意第一个数组，元素的名字一一对应
                val firstSubArray = arrayOf("不限", "1-20元", "20-50元", "50-100元", "100-200元", "200元以上")
                val firstSubFieldArray = arrayOf("0", "1", "2", "3", "4", "5")
                val secondSubArray = arrayOf("不限", "铂金及以下", "钻石", "星耀", "王者", "荣耀")
                // 按对应关系 添加第二维数组
                val filters = ArrayList<AuditCustomFilter>(3).apply {
                    // With firstArray holding one name, only index 0 is taken: one filter with six
                    // sub-filters whose ids "0" to "5" pair by position with the firstSubArray
                    // names.
                    repeat(firstArray.size) { index ->
                        if (index == 0) {
                            add(AuditCustomFilter(name = firstArray[index],
                                    list = ArrayList<AuditCustomSubFilter>(firstSubArray.size).apply {
                                        repeat(firstSubArray.size) { subIndex ->
                                            val name = firstSubArray[subIndex]
                                            val subId = firstSubFieldArray[subIndex]
                                            add(AuditCustomSubFilter(subId, name, false))
                                        }
                                    }))
                        } else {
                            add(AuditCustomFilter(name = firstArray[index],
                                    list = ArrayList<AuditCustomSubFilter>(secondSubArray.size).apply {
                                        repeat(secondSubArray.size) { subIndex ->
                                            val name = secondSubArray[subIndex]
                                            add(AuditCustomSubFilter(name = name))
                                        }
                                    }))
                        }
                    }
                }
                array.addAll(filters)
            }
            return array
        }

        fun initGameName(): ArrayList<AuditFilterItem> {
            if (GAME_NAME.isEmpty()) {
                for (i in gameName.indices) {
                    var name = gameName[i]
                    val list = ArrayList<AuditFilterSubItem>()
                    // Indices 0 to 3 get one sub-item per serverName entry, four each; the other
                    // twelve games get a single default-server sub-item, giving sixteen items in
                    // all.
                    if (i <= 3) {
                        for (sn in serverName) {
                            list.add(AuditFilterSubItem(name = sn))
                        }
                    } else {
                        list.add(AuditFilterSubItem(name = "默认服"))
                    }
                    GAME_NAME.add(AuditFilterItem(name = name, list = list))
                }
            }
            // Only the top-level flags are reset here; sub-item flags persist between calls unless
            // resetCheckState is used.
            for (item in GAME_NAME) {
                item.checked = false
            }
            return GAME_NAME
        }

        fun initOrderType(): ArrayList<OrderOrSort> {
            val array = ORDER_TYPE
            if (array.isEmpty()) {
                for (i in orderType.indices) {
                    // Entries pair by index, so for i = 1 the entry gets "0" and the second
                    // orderType name, and for i = 2 it gets "1" and the third.
                    array.add(OrderOrSort(valTrue[i], orderType[i]))
                }
            }
            for (item in array) {
                item.checked = false
            }
            return array
        }

        fun initSortType(): ArrayList<OrderOrSort> {
            val array = SORT_TYPE
            if (array.isEmpty()) {
                // The bound comes from orderType, which has three entries, as do sortType and
                // valTrue, so all three sort names are added.
                for (i in orderType.indices) {
                    array.add(OrderOrSort(valTrue[i], sortType[i]))
                }
            }
            for (item in array) {
                item.checked = false
            }
            return array
        }
    }
}
