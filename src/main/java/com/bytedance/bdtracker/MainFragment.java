/*
 * Hosts the home screen's four pages in a pager driven by four tab views, and turns the back key
 * into press-twice-to-exit. onViewCreated calls initViews, which fills the page list, then builds
 * the adapter that reads it, then wires the tabs. The tab listener maps each tab id to a page
 * index, so the list order and those indices must agree. Views are found through findCachedView,
 * whose id-to-view map lives until onDestroyView clears it.
 */
package com.bytedance.bdtracker;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.view.NoScrollViewPager;
import com.valrinix.iplay.box.view.TabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 *首页
 */
public final class MainFragment extends BaseFragment {
    /**
     * The pages in tab order: 0 home, 1 password-set, 2 view-cache, 3 mine. The list stays null
     * until initViews runs.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Maps a view id to its found view. findCachedView builds it lazily and clearCachedViews
     * empties it.
     */
    public HashMap viewCache;
    /**
     * Time in milliseconds of the last back press that showed the exit tip. It starts at 0, so the
     * first press always shows the tip.
     */
    public long lastBackPressTime;

    public static final ArrayList getFragments(MainFragment fragment) {
        return fragment.fragments;
    }

    /**
     * Serves the pages straight from fragments. initViews only creates the adapter after that list
     * is filled, so in that flow the null checks below do not trigger.
     */
    public final class MainPagerAdapter extends FragmentPagerAdapter {

        @Override
        public int getCount() {
            ArrayList<Fragment> fragments = getFragments(MainFragment.this);
            if (fragments == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<Fragment> fragments = getFragments(MainFragment.this);
            if (fragments == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Fragment item = fragments.get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "fragments!![position]");
            return item;
        }

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
            Intrinsics.checkParameterIsNotNull(fm, "fm");
        }
    }

    public final void initViews() {
        ViewPager pager;
        View.OnClickListener tabClickListener;
        HomeFragment homeFragment = new HomeFragment();
        PwdSetFragment pwdFragment = new PwdSetFragment();
        ViewCacheFragment messageFragment = new ViewCacheFragment();
        MineFragment mineFragment = new MineFragment();

        // The list must be filled before the adapter is built, since the adapter reads it for its
        // count and its items.
        fragments = new ArrayList<>();
        ArrayList<Fragment> list = fragments;
        if (list != null) {
            list.add(homeFragment);
            list.add(pwdFragment);
            list.add(messageFragment);
            list.add(mineFragment);

            //指定可加载的页面个数
            pager = (NoScrollViewPager) this.findCachedView(R.id.viewPager);
            if (pager != null) {
                ArrayList<Fragment> fragmentList = fragments;
                if (fragmentList == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The limit equals the page count (4), so the pager keeps all four pages alive
                // instead of recreating them on tab switches.
                pager.setOffscreenPageLimit(fragmentList.size());
            }
        }

        FragmentManager fm =getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fm, "childFragmentManager");
        MainPagerAdapter adapter = new MainPagerAdapter(fm);
        pager = (NoScrollViewPager) this.findCachedView(R.id.viewPager);
        if (pager != null) {
            pager.setAdapter(adapter);
        }

        // The tabs are collected so the listener can turn every tab off before turning the clicked
        // one on. checkExpressionValueIsNotNull throws if a tab view is missing from the layout.
        final List tabs = new ArrayList();
        TabView tab = (TabView) this.findCachedView(R.id.tvHome);
        Intrinsics.checkExpressionValueIsNotNull(tab, "tvHome");
        tabs.add(tab);
        tab = (TabView) this.findCachedView(R.id.tvOrder);
        Intrinsics.checkExpressionValueIsNotNull(tab, "tvOrder");
        tabs.add(tab);
        tab = (TabView) this.findCachedView(R.id.tvMsg);
        Intrinsics.checkExpressionValueIsNotNull(tab, "tvMsg");
        tabs.add(tab);
        tab = (TabView) this.findCachedView(R.id.tvMine);
        Intrinsics.checkExpressionValueIsNotNull(tab, "tvMine");
        tabs.add(tab);
        // This listener is then attached to all four tabs. A click on tvHome is simulated at the
        // end, so the first tab and page start out selected.
        tabClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // All tabs are reset first, so only the clicked tab stays enabled.
                Iterator iterator = tabs.iterator();

                while (iterator.hasNext()) {
                    TabView tabView = (TabView) iterator.next();
                    tabView.setTabEnable(false);
                }

                if (v != null && v instanceof TabView) {
                    ((TabView) v).setTabEnable(true);
                }

                if (v == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                NoScrollViewPager pager;
                // Each tab id picks its index in fragments; for example, tvMsg selects 2, the
                // view-cache page.
                switch (v.getId()) {
                    case R.id.tvHome:
                        //设置要显示的页面
                        pager = (NoScrollViewPager) MainFragment.this.findCachedView(R.id.viewPager);
                        if (pager != null) {
                            pager.setItem(0);

                        }
                        break;
                    case R.id.tvMine:
                        pager = (NoScrollViewPager) MainFragment.this.findCachedView(R.id.viewPager);
                        if (pager != null) {
                            pager.setItem(3);
                        }
                        break;
                    case R.id.tvMsg:
                        pager = (NoScrollViewPager) MainFragment.this.findCachedView(R.id.viewPager);
                        if (pager != null) {
                            pager.setItem(2);

                        }
                        break;
                    case R.id.tvOrder:
                        pager = (NoScrollViewPager) MainFragment.this.findCachedView(R.id.viewPager);
                        if (pager != null) {
                            pager.setItem(1);

                        }
                    default:
                }

            }
        };

        ((TabView) this.findCachedView(R.id.tvHome)).setOnClickListener(tabClickListener);
        ((TabView) this.findCachedView(R.id.tvMine)).setOnClickListener(tabClickListener);
        ((TabView) this.findCachedView(R.id.tvOrder)).setOnClickListener(tabClickListener);
        ((TabView) this.findCachedView(R.id.tvMsg)).setOnClickListener(tabClickListener);
        ((TabView) this.findCachedView(R.id.tvHome)).performClick();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.activity_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // initViews needs getView() to be set, which is only true from onViewCreated on; before
        // that, findCachedView returns null.
        this.initViews();
    }

    /**
     * A back press more than 3000 ms after the recorded one shows the tip and records the time; a
     * closer press finishes the activity. For example, presses at 10000 and 12500 ms are 2500
     * apart, so the second press finishes. Presses at 10000 and 14000 are 4000 apart, so the tip
     * shows again. Other keys are ignored.
     */
    public final void handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            if (now - this.lastBackPressTime > 3000L) {
                ToastUtils.show(R.string.main_exit_tip);
                this.lastBackPressTime = now;
            } else {
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void clearCachedViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Checks the cache first, then searches the fragment's view and caches the result. It returns
     * null while the fragment has no view. A view that is not found is stored as null, which reads
     * as absent, so it is searched for again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared once the view hierarchy is gone, so a later view never receives
        // entries from the destroyed one.
        this.clearCachedViews();
    }
}
