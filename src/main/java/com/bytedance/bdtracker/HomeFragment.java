/*
 * Builds a two-page screen: a ViewPager holding two AuditTaskFragment instances, kept in step with
 * a RadioGroup, plus a search icon that opens IBXFragActivity. Views are looked up through
 * findCachedView, which memoizes findViewById results in viewCache until onDestroyView clears
 * them. The fragments list belongs to the HomeFragment instance, and HomePagerAdapter reads its
 * count and pages from that list, so the list is filled before the adapter is set.
 */
package com.bytedance.bdtracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.activity.IBXFragActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomeFragment extends BaseFragment { public HashMap viewCache;

    public ArrayList<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audit_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment instance and its list outlive its view. Clearing here keeps the list at two
        // pages when the view is recreated, instead of growing to four.
        this.fragments.clear();
        this.fragments.add(new AuditTaskFragment(false));
        this.fragments.add(new AuditTaskFragment(true));
        ViewPager viewPager = (ViewPager) this.findCachedView(R.id.vpHome);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        viewPager.setAdapter(new HomePagerAdapter(fragmentManager));
        ((RadioGroup) this.findCachedView(R.id.rgTask)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked id R.id.rbAllTask selects page 0; any other id selects page 1.
                if (checkedId == R.id.rbAllTask) {
                    ViewPager vp = (ViewPager)findCachedView(R.id.vpHome);
                    vp.setCurrentItem(0);
                } else {
                    ViewPager vp = (ViewPager)findCachedView(R.id.vpHome);
                    vp.setCurrentItem(1);
                }
            }
        });
        ((ImageView) this.findCachedView(R.id.ivSearch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IBXFragActivity.Companion.launch(getActivity(), 10);
            }
        });
        ((ViewPager) this.findCachedView(R.id.vpHome)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Page 0 checks rbAllTask and any other page checks rbGoodTask. check() then fires the
            // checked-change listener above, which selects the page already shown.
            @Override
            public void onPageSelected(int position) {
                ((RadioGroup)findCachedView(R.id.rgTask)).check(position == 0 ? R.id.rbAllTask : R.id.rbGoodTask);
            }
        });
    }

    @Override
    public void clearCachedViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // On a miss, the view is found from the root and stored. If the fragment has no view yet,
        // null is returned and nothing is cached.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null from findViewById is stored too, but get returns null for it, so the lookup
            // runs again next time.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cache here stops views from the destroyed hierarchy from being returned
        // after the view is recreated.
        this.clearCachedViews();
    }

    public static final ArrayList getFragments(HomeFragment fragment) {
        return fragment.fragments;
    }

    public HomeFragment() {
        super();
        this.fragments = new ArrayList<>(2);
    }

    /**
     * What the task list's filter bar calls when one of its four selectors is tapped (index 0-3).
     */
    public interface HomeAction {
        void onFilterSelected(int index);
    }

    public final class HomePagerAdapter extends FragmentPagerAdapter {
        @Override
        public int getCount() {
            // The count follows the list, so the pages match whatever onViewCreated put in it.
            return HomeFragment.getFragments(HomeFragment.this).size();
        }

        @Override
        public Fragment getItem(int position) {
            Object fragment = HomeFragment.getFragments(HomeFragment.this).get(position);
            return (Fragment)fragment;
        }

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
