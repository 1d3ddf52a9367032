/*
 * Fragment that shows one order category as four swipeable pages, each holding an empty-state
 * view. onCreateView inflates the data-bound layout. onViewCreated then builds an Order from the
 * "type" argument, binds it, sets the header title and wires a RadioGroup and a ViewPager to
 * mirror each other. Views are looked up through a per-fragment cache, which onDestroyView clears
 * so that a later view hierarchy never sees stale references. The pager adapter reads the order
 * through getOrder, so it must not run before onViewCreated has set it.
 */
package com.bytedance.bdtracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.bean.Order;
import com.valrinix.iplay.box.audit.views.IBXAuditLayout;

import java.util.HashMap;

public final class OrderDetailFragment extends BaseFragment {
    public Order order;
    public int orderType;
    public BaseOrderBinding binding;
    /**
     * Maps view id to View for the current view hierarchy. It is created lazily and emptied when
     * the view is destroyed.
     */
    public HashMap findViewCache;
    
    public final Order getOrder() {
        return order;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_au_order, container, false);
        // The cast requires fragment_au_order to generate a BaseOrderBinding; any other layout
        // fails here with a ClassCastException.
        binding = (BaseOrderBinding) inflated;
        return binding.getRoot();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are required; a fragment created without a Bundle fails immediately, not
        // later.
        if (arguments == null) {
            throw new NullPointerException();
        }
        // Defaults to type 0 when the key is absent, so a Bundle without "type" still yields an
        // Order.
        orderType = arguments.getInt("type", 0);
        order = new Order(orderType);
        binding.setOrder(order);
        // The cast assumes the ibxLayout id is an IBXAuditLayout; a null result from the cache
        // would throw here.
        IBXAuditLayout layout = (IBXAuditLayout) findCachedViewById(R.id.ibxLayout);
        layout.setTitle(order.getTitle());
        ViewPager pager = (ViewPager) findCachedViewById(R.id.vp);
        pager.setAdapter(new OrderPagerAdapter());
        // Tab button ids map to pages 0 to 3
        ((RadioGroup) findCachedViewById(R.id.tabLayout)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tapping a tab selects the matching page: rb1 goes to page 0 and rb4 to page 3.
                // Unknown ids leave the pager where it is.
                switch (checkedId) {
                    case R.id.rb1:
                        ((ViewPager) findCachedViewById(R.id.vp)).setCurrentItem(0);
                        break;
                    case R.id.rb2:
                        ((ViewPager) findCachedViewById(R.id.vp)).setCurrentItem(1);
                        break;
                    case R.id.rb3:
                        ((ViewPager) findCachedViewById(R.id.vp)).setCurrentItem(2);
                        break;
                    case R.id.rb4:
                        ((ViewPager) findCachedViewById(R.id.vp)).setCurrentItem(3);
                        break;
                    default:
                        break;
                }
            }
        });
        ((ViewPager) findCachedViewById(R.id.vp)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reverse direction: swiping to a page checks its tab, so the tabs and the pager
                // stay in step whichever one the user moves. For example, a swipe to position 2
                // checks rb3.
                switch (position) {
                    case 0:
                        ((RadioGroup) findCachedViewById(R.id.tabLayout)).check(R.id.rb1);
                        break;
                    case 1:
                        ((RadioGroup) findCachedViewById(R.id.tabLayout)).check(R.id.rb2);
                        break;
                    case 2:
                        ((RadioGroup) findCachedViewById(R.id.tabLayout)).check(R.id.rb3);
                        break;
                    case 3:
                        ((RadioGroup) findCachedViewById(R.id.tabLayout)).check(R.id.rb4);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
    }
    
    @Override
    public void clearCachedViews() {
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }
    
    /**
     * Looks in the cache first, so repeated lookups of the same id skip findViewById. Returns
     * null, and caches nothing, when the fragment has no view yet.
     */
    public View findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap();
        }
        View view = (View) findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // The lookup result is stored even when findViewById returned null, so a missing id is
            // looked up again on later calls.
            findViewCache.put(id, view);
        }
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }
    
    /**
     * Inner class, so it reaches the fragment's inflater and order. Each of its four pages is the
     * same empty-state layout.
     */
    public final class OrderPagerAdapter extends PagerAdapter {
        
        public OrderPagerAdapter() {
            super();
        }
        
        @Override
        public int getCount() {
            // Fixed at four to match the four tabs rb1 to rb4.
            return 4;
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as the key object, so identity
            // comparison is enough here.
            return view == object;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; the layout params are supplied explicitly when the page
            // is added below.
            View view = getLayoutInflater().inflate(R.layout.layout_empty_order, null);
            TextView emptyTextView = view.findViewById(R.id.empty_text);
            TextView publishView = view.findViewById(R.id.tvPublish1);
            // Every page shows the same empty text, taken from the order type.
            emptyTextView.setText(getOrder().getEmptyText());
            publishView.setOnClickListener(PublishClickListener.INSTANCE);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }
    }
}
