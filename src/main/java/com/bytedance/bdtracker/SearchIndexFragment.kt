/*
 * Shows the saved search history as a list and hands a tapped entry to the parent
 * HomeSearchFragment. History is stored as a JSON array of strings under one preference key.
 * onViewCreated decodes it into historyList, falling back to one default entry when it is missing
 * or empty, and the adapter's remove button deletes an entry and writes the list back. The adapter
 * reads historyList directly, so it must be notified whenever that list changes.
 */
package com.bytedance.bdtracker

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrinix.iplay.box.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SearchIndexFragment : BaseFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_history_search, container, false)
  }

  private val historyList = ArrayList<String>()
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    findCachedView<RecyclerView>(R.id.rvHotSearch)!!.adapter = HistoryAdapter()
    val history = SpUtils.getString("SP_KEY_SEARCH_HISTORY")
    historyList.clear()
    if (TextUtils.isEmpty(history)) {
      historyList.add("王者荣耀")
    } else {
      Gson().let {
        val list: ArrayList<String> = it.fromJson<ArrayList<String>>(
          history, object : TypeToken<ArrayList<String>>() {}.type
        )
        if (list.isEmpty())
          historyList.add("王者荣耀")
        else
          historyList.addAll(list)
      }


    }
    // The adapter set at the top was attached before historyList was filled; assigning a new one
    // makes the RecyclerView bind the loaded entries.
    findCachedView<RecyclerView>(R.id.rvHotSearch)!!.adapter =
      HistoryAdapter()
  }

  companion object {
    fun newInstance(): SearchIndexFragment {
      return SearchIndexFragment()
    }

    private val TAG = SearchIndexFragment::class.java.simpleName
  }

  /**
   * Does nothing when the parent is absent or is another fragment type.
   */
  fun dispatchToParent(text: String) {
    val result = parentFragment
    if (result is HomeSearchFragment) {
      result.search(text)
    }
  }

  inner class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
      val view = layoutInflater.inflate(R.layout.item_hot_search, parent, false)
      return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
      holder.removeButton.setOnClickListener {
        // Removes by value, so with duplicate entries the first equal string is removed, which
        // need not be this row's.
        historyList.remove(historyList[position])
        notifyDataSetChanged()
        SpUtils.putString("SP_KEY_SEARCH_HISTORY", Gson().toJson(historyList))
      }
      holder.titleView.text = historyList[position]
      holder.itemView.setOnClickListener {
        dispatchToParent(
          historyList[position]
        )
      }
    }

    override fun getItemCount(): Int {
      return historyList.size
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      val rootView: View = itemView
      val titleView: TextView = itemView.findViewById(R.id.tvTitle)
      val removeButton: ImageView = rootView.findViewById(R.id.ivRemoveSelf)
    }
  }

  private val cachedViews = HashMap<Int, View>()

  override fun onDestroyView() {
    super.onDestroyView()
    clearCachedViews()
  }

  /**
   * 清理所有缓存的View
   */
  override fun clearCachedViews() {
    cachedViews.clear()
  }

  /**
   * 泛型方法：根据ID获取View，自动进行类型转换
   */
  @Suppress("UNCHECKED_CAST")
  fun <T : View> findCachedView(id: Int): T? {
    // A found view stays cached until onDestroyView clears the map; a missing view makes the whole
    // method return null without caching anything.
    return cachedViews.getOrPut(id) {
      view?.findViewById<View>(id) ?: return null
    } as T
  }
}
