/*
 * Hosts a search screen: a back button, an input box and a search button above a child container
 * that shows either an index page or a result page. A search can start from the button, the
 * keyboard's search action or a "key" argument. It writes the text into the input, stores it in
 * searchKey, swaps in a new result page carrying that key and hides the keyboard. Searches from
 * the button also save the trimmed key to a JSON history list in SpUtils. Clearing the input
 * brings the index page back, and views are looked up through a cache that is emptied when the
 * view is destroyed.
 */
package com.bytedance.bdtracker;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.view.ClearEditText;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import kotlin.text.StringsKt;

public final class HomeSearchFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * Set only in onViewCreated, so showIndexFragment must not run before the view has been
     * created.
     */
    public SearchIndexFragment searchIndexFragment;
    /**
     * Replaced by a new instance on every showResultFragment call.
     */
    public AuditTaskFragment searchResultFragment;
    /**
     * Map from view id to View, created on first lookup by findCachedViewById.
     */
    public HashMap cache;
    /**
     * Last key passed to search; showResultFragment reads it, so it must be set before that call.
     */
    public String searchKey = "";

    /**
     * Lets listeners outside the class switch back to the index page.
     */
    public static final void showIndexFragmentOf(HomeSearchFragment fragment) {
        fragment.showIndexFragment();
    }

    /**
     * Reuses the single index page built in onViewCreated rather than creating a new one.
     */
    public final void showIndexFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        SearchIndexFragment indexFragment = searchIndexFragment;
        transaction.replace(R.id.flFragContainer, indexFragment).commit();
    }

    public final void showResultFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A fresh result page each time: replacing the shown page by itself would keep the old results.
        searchResultFragment = AuditTaskFragment.Companion.create2(false);
        Fragment resultFragment = searchResultFragment;
        Bundle resultArguments = new Bundle();
        // The "key" argument is how the result page receives the search text, both here and in
        // onViewCreated.
        resultArguments.putString("key", searchKey);
        resultFragment.setArguments(resultArguments);
        transaction.replace(R.id.flFragContainer, resultFragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_good_task_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String key;
        if (arguments != null) {
            key = arguments.getString("key");
        } else {
            key = null;
        }
        // A null argument bundle, a missing "key" and an empty string all count as no key, and
        // then the index page is shown first.
        boolean hasKey = !TextUtils.isEmpty(key);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        searchIndexFragment = SearchIndexFragment.Companion.newInstance();
        // The result page is built in both branches, so searchResultFragment is never null after
        // this point.
        AuditTaskFragment resultFragment = AuditTaskFragment.Companion.create2(false);
        searchResultFragment = resultFragment;
        if (hasKey) {
            Bundle resultArguments = new Bundle();
            resultArguments.putString("key", key);
            resultFragment.setArguments(resultArguments);
            transaction.replace(R.id.flFragContainer, searchResultFragment);
        } else {
            transaction.replace(R.id.flFragContainer, searchIndexFragment);
        }
        transaction.commit();
        ((ImageView) findCachedViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = HomeSearchFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        ((TextView) findCachedViewById(R.id.tvSearch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppCompatEditText searchInput = (ClearEditText) HomeSearchFragment.this.findCachedViewById(R.id.etSearchKey);
                String input = String.valueOf(searchInput.getText());
                // Input that is empty or only whitespace shows a toast and neither searches nor
                // saves history. The search itself gets the untrimmed text, while the history
                // stores the trimmed text.
                if (TextUtils.isEmpty(input.trim())) {
                    ToastUtils.show("\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
                } else {
                    HomeSearchFragment.this.search(input);
                    HomeSearchFragment.this.saveSearchHistory(input);
                }
            }
        });
        EditText searchInput = (ClearEditText) findCachedViewById(R.id.etSearchKey);
        if (searchInput != null) {
            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // Routes the keyboard's search action through the button's click, so both
                    // paths share the same check and history saving. Other actions return false
                    // and keep their default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        ((TextView) HomeSearchFragment.this.findCachedViewById(R.id.tvSearch)).performClick();
                        return true;
                    }
                    return false;
                }
            });
        }
        ((ClearEditText) findCachedViewById(R.id.etSearchKey)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Reacts only when the text becomes empty, so the non-empty setText inside search
                // does not switch back to the index page.
                if (TextUtils.isEmpty(String.valueOf(editable))) {
                    HomeSearchFragment.showIndexFragmentOf(HomeSearchFragment.this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // setText fires the watcher, but the text is non-empty so the page stays as it is. The
        // posted search runs later, reads the text back from the input, and replaces the result
        // page committed above with a fresh one.
        if (hasKey) {
            ((ClearEditText) findCachedViewById(R.id.etSearchKey)).setText(key);
            ((ClearEditText) findCachedViewById(R.id.etSearchKey)).post(new Runnable() {
                @Override
                public final void run() {
                    AppCompatEditText input = (ClearEditText) HomeSearchFragment.this.findCachedViewById(R.id.etSearchKey);
                    HomeSearchFragment.this.search(String.valueOf(input.getText()));
                }
            });
        }
    }

    /**
     * 将搜索的关键字保存到本地
     */
    public final void saveSearchHistory(String searchKey) {
        String history = SpUtils.getString("SP_KEY_SEARCH_HISTORY");
        String trimmedKey = StringsKt.trim((CharSequence) searchKey).toString();
        // With no stored history, a new list holding only this key is saved.
        if (TextUtils.isEmpty(history)) {
            ArrayList list = new ArrayList<>();
            list.add(trimmedKey);
            SpUtils.putString("SP_KEY_SEARCH_HISTORY", new Gson().toJson(list));
        } else {
            Type type = new StringListTypeToken().getType();
            ArrayList list = (ArrayList) new Gson().fromJson(history, type);
            ArrayList updated = new ArrayList<>();
            // Drops every earlier copy of the key and then puts the key first. For example,
            // ["a","b","c"] with " b " becomes ["b","a","c"]. The list is never shortened.
            for (String item : (ArrayList<String>) list) {
                if (trimmedKey.equals(item)) {
                    continue;
                }
                updated.add(item);
            }
            updated.add(0, trimmedKey);
            SpUtils.putString("SP_KEY_SEARCH_HISTORY", new Gson().toJson(updated));
        }
    }

    /**
     * 触发搜索
     */
    public final void search(String key) {
        ((ClearEditText) findCachedViewById(R.id.etSearchKey)).setText(key);
        // Must be assigned before showResultFragment, which copies it into the new page's
        // arguments.
        searchKey = key;
        showResultFragment();
        ((ClearEditText) findCachedViewById(R.id.etSearchKey)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                EditText input = (ClearEditText) HomeSearchFragment.this.findCachedViewById(R.id.etSearchKey);
                AppCompatEditText current = (ClearEditText) HomeSearchFragment.this.findCachedViewById(R.id.etSearchKey);
                input.setSelection(String.valueOf(current.getText()).length());
            }
        }, 100L);
        ClearEditText input = (ClearEditText) findCachedViewById(R.id.etSearchKey);
        KeyboardUtils.Companion.hideSoftInput(input);
    }

    @Override
    public void clearCachedViews() {
        HashMap views = cache;
        if (views != null) {
            views.clear();
        }
    }

    /**
     * Returns null when the fragment has no view yet or any more. A null result from findViewById
     * is stored, but because a null entry is looked up again, it is retried on the next call.
     */
    public View findCachedViewById(int id) {
        if (cache == null) {
            cache = new HashMap<>();
        }
        View view = (View) cache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            cache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here stops the next view hierarchy from getting View objects from the
        // destroyed one.
        clearCachedViews();
    }

    public static final class Companion {
        public Companion() {}

        /**
         * The instance has no arguments, so the index page is shown first.
         */
        public final HomeSearchFragment create() {
            return new HomeSearchFragment();
        }
    }
}
