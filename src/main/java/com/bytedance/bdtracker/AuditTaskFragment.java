/*
 * Shows a pull-to-refresh list of audit tasks under a row of four filter selectors. onCreateView
 * inflates the binding, installs FilterSelector as its handler and builds a GameTaskViewModel.
 * onViewCreated then gathers the selectors in a fixed order, sets up the loading and refresh
 * layouts, subscribes to the view model and starts a load. Filter values from the view model's
 * LiveData go back into its select methods, and each new task list ends the refresh and then shows
 * either the empty state or a new TaskAdapter. Views are found through an id cache that is emptied
 * when the view is destroyed.
 */
package com.bytedance.bdtracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinix.iplay.box.BaseApplication;
import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.activity.IBXFragActivity;
import com.valrinix.iplay.box.audit.bean.AuditTask;
import com.valrinix.iplay.box.view.TaskChooseItemSelectorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import ezy.ui.layout.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuditTaskFragment extends BaseFragment {
    /**
     * Set in onCreateView; read through getBinding, which throws while it is still null.
     */
    public ActivityBinding binding;
    /**
     * Raw map from view id to the view found for it, created on the first lookup; it may hold null
     * for an id that was not found.
     */
    public HashMap viewCache;
    public GameTaskViewModel viewModel;
    /**
     * Fixed at construction; onCreateView also honours an isPinned value of true from the
     * arguments.
     */
    public final boolean isPinned;
    /**
     * Filled in onViewCreated in the order game name, order type, sort, custom filter;
     * FilterSelector relies on that order for its indexes 0 to 3.
     */
    public final ArrayList<TaskChooseItemSelectorView> filterViews;
    public static final AuditTaskFragment.Companion Companion = new AuditTaskFragment.Companion(null);

    /**
     * Must run after onCreateView has set viewModel, since each step throws if it is null. Every
     * observer is tied to this fragment's lifecycle, so it only receives values while the fragment
     * is started.
     */
    public final void observeViewModel() {
        GameTaskViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameTaskViewModel");
            throw null;
        }
        model.getGameId().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String gameId) {
                Intrinsics.checkNotNull(gameId, "it");
                // Selecting a game also needs the current server; if the server LiveData has no
                // value yet, this throws a NullPointerException instead of selecting.
                Object server = AuditTaskFragment.this.getViewModel().getServer().getValue();
                if (server == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNull(server, "gameTaskViewModel.server.value!!");
                AuditTaskFragment.this.getViewModel().selectGame(gameId, (String) server);
            }
        });

        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameTaskViewModel");
            throw null;
        }
        // This observer and the two after it pass each new value, which must be non-null, straight
        // to the matching select method of the view model.
        model.getOrderType().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String orderType) {
                Intrinsics.checkNotNull(orderType, "it");
                AuditTaskFragment.this.getViewModel().selectOrderType(orderType);
            }
        });

        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameTaskViewModel");
            throw null;
        }
        model.getSortType().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String sortType) {
                Intrinsics.checkNotNull(sortType, "it");
                AuditTaskFragment.this.getViewModel().selectSortType(sortType);
            }
        });

        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameTaskViewModel");
            throw null;
        }
        model.getCustomFilter().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String customFilter) {
                Intrinsics.checkNotNull(customFilter, "it");
                AuditTaskFragment.this.getViewModel().selectCustomFilter(customFilter);
            }
        });

        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameTaskViewModel");
            throw null;
        }
        model.getTasks().observe(this, new Observer<ArrayList<AuditTask>>() {
            @Override
            public final void onChanged(ArrayList<AuditTask> tasks) {
                ((SmartRefreshLayout) AuditTaskFragment.this.findCachedView(R.id.smartLayout)).finishRefresh();
                // A load more ends here as well: without it the footer stays loading and no further page loads.
                ((SmartRefreshLayout) AuditTaskFragment.this.findCachedView(R.id.smartLayout)).finishLoadMore();
                // An empty list keeps the old adapter and only switches to the empty state; a
                // non-empty one gets a fresh TaskAdapter built around that same list.
                if (tasks.isEmpty()) {
                    ((LoadingLayout) AuditTaskFragment.this.findCachedView(R.id.loadingLayout)).showEmpty();
                } else {
                    RecyclerView dataView = (RecyclerView) AuditTaskFragment.this.findCachedView(R.id.dataView);
                    Intrinsics.checkNotNull(dataView, "dataView");
                    AuditTaskFragment fragment = AuditTaskFragment.this;
                    Intrinsics.checkNotNull(tasks, "it");
                    dataView.setAdapter(fragment.new TaskAdapter(fragment, tasks));
                    ((LoadingLayout) AuditTaskFragment.this.findCachedView(R.id.loadingLayout)).showContent();
                }
            }
        });

        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameTaskViewModel");
            throw null;
        }
        model.getRefreshFinished().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean finished) {
                // This ends the refresh on the binding's refreshLayout, reached through the
                // binding rather than through the view cache used above.
                AuditTaskFragment.getBinding(AuditTaskFragment.this).refreshLayout.finishRefresh();
            }
        });

        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameTaskViewModel");
            throw null;
        }
        // Observed with an observer that ignores every value, so the loading LiveData has an
        // active observer while the fragment is started.
        model.getLoading().observe(this, NoOpObserver.INSTANCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_good_task, container, false);
        Intrinsics.checkNotNull(inflated, "DataBindingUtil.inflate(\u2026d_task, container, false)");
        ActivityBinding activityBinding = (ActivityBinding) inflated;
        this.binding = activityBinding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // FilterSelector reads filterViews, which stay empty until onViewCreated fills them.
        activityBinding.setHandler(new AuditTaskFragment.FilterSelector());
        // The factory's create builds a new instance each time onCreateView runs; nothing here
        // stores it in a ViewModelStore, so it lives only as long as this field refers to it.
        ViewModel created = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.Companion.getApplication()).create(GameTaskViewModel.class);
        Intrinsics.checkNotNull(created, "ViewModelProvider.Androi\u2026askViewModel::class.java)");
        GameTaskViewModel model = (GameTaskViewModel) created;
        this.viewModel = model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameTaskViewModel");
            throw null;
        }

        // Pinned when either the constructor flag or the isPinned argument is true; after the
        // fragment manager recreates the fragment through the no-argument constructor, only the
        // restored argument can carry true.
        model.setPinned(this.isPinned || (getArguments() != null && getArguments().getBoolean("isPinned")));
        ViewDataBinding root = this.binding;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return root.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Clearing first stops a recreated view from appending a second set of selectors, which
        // would shift the indexes FilterSelector uses.
        ArrayList<TaskChooseItemSelectorView> views = this.filterViews;
        views.clear();
        views.add((TaskChooseItemSelectorView) this.findCachedView(R.id.ttGameName));
        views.add((TaskChooseItemSelectorView) this.findCachedView(R.id.ttOrderType));
        views.add((TaskChooseItemSelectorView) this.findCachedView(R.id.ttSort));
        views.add((TaskChooseItemSelectorView) this.findCachedView(R.id.ttCustomFilter));
        ((LoadingLayout) this.findCachedView(R.id.loadingLayout)).showContent();
        ((LoadingLayout) this.findCachedView(R.id.loadingLayout)).setEmptyImage(R.drawable.ic_empty_data);
        ((LoadingLayout) this.findCachedView(R.id.loadingLayout))
                .setEmptyText("\u6682\u65e0\u8ba2\u5355\uff0c\u7a0d\u540e\u518d\u6765\u770b\u770b\u5427");
        ((SmartRefreshLayout) this.findCachedView(R.id.smartLayout)).setNoMoreData(true);
        ((SmartRefreshLayout) this.findCachedView(R.id.smartLayout)).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                AuditTaskFragment.this.getViewModel().loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                AuditTaskFragment.this.getViewModel().refresh();
            }
        });
        // Called after the refresh listener is set and before any load starts, so the result of
        // the load below reaches these observers.
        this.observeViewModel();
        Bundle arguments = this.getArguments();
        String key;
        if (arguments != null) {
            key = arguments.getString("key");
        } else {
            key = null;
        }

        // TextUtils.isEmpty treats both null and an empty string as no key. With a key, the tasks
        // come from loadByKey and pull-to-refresh is turned off; without one, a refresh is started
        // and pull-to-refresh stays on.
        if (!TextUtils.isEmpty(key)) {
            GameTaskViewModel model = this.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameTaskViewModel");
                throw null;
            }

            if (key == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            model.loadByKey(key);
            ((SmartRefreshLayout) this.findCachedView(R.id.smartLayout)).setEnableRefresh(false);
        } else {
            ((SmartRefreshLayout) this.findCachedView(R.id.smartLayout)).autoRefresh();

            GameTaskViewModel model = this.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameTaskViewModel");
                throw null;
            }

            model.refresh();
            ((SmartRefreshLayout) this.findCachedView(R.id.smartLayout)).setEnableRefresh(true);
        }

    }

    /**
     * Accessor for the observers, listeners and adapter; it throws instead of returning null when
     * called before onCreateView.
     */
    public final GameTaskViewModel getViewModel() {
        GameTaskViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameTaskViewModel");
            throw null;
        }

        return model;
    }

    @Override
    public void clearCachedViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // caches views looked up by id until the view is destroyed
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            // getView is null before onCreateView returns and after the view is destroyed; the
            // lookup then returns null and caches nothing.
            if (root == null) {
                return null;
            }

            // A miss is stored as null, and because a null entry counts as not cached, the next
            // call searches again.
            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cache here keeps views of the destroyed hierarchy from being returned once
        // a new view is created.
        this.clearCachedViews();
    }

    /**
     * For the fragment manager, which recreates a saved page through this constructor; the page's
     * isPinned then comes back from its arguments.
     */
    public AuditTaskFragment() {
        this(false);
    }

    public AuditTaskFragment(boolean isPinned) {
        this.isPinned = isPinned;
        // The flag also goes into the arguments, so a fragment rebuilt from saved state can read
        // it back in onCreateView.
        Bundle arguments = new Bundle();
        arguments.putBoolean("isPinned", isPinned);
        setArguments(arguments);
        // Capacity 4 matches the four selectors added in onViewCreated.
        this.filterViews = new ArrayList<>(4);
    }

    public static final ActivityBinding getBinding(AuditTaskFragment fragment) {
        ActivityBinding activityBinding = fragment.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return activityBinding;
    }

    public static final ArrayList getFilterViews(AuditTaskFragment fragment) {
        return fragment.filterViews;
    }

    public static final class Companion {
        public final AuditTaskFragment create2(boolean isPinned) {
            return new AuditTaskFragment(isPinned);
        }

        public Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public final class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {
        /**
         * The list handed to the constructor; the task observer passes the same list it received
         * from getTasks.
         */
        public final ArrayList<AuditTask> items;

        @Override
        public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Inflates with the fragment's layout inflater; attachToParent is false because
            // RecyclerView attaches the holder's view itself.
            ViewDataBinding inflated = DataBindingUtil.inflate(AuditTaskFragment.this.getLayoutInflater(), R.layout.item_audit_task, parent, false);
            Intrinsics.checkNotNull(inflated, "DataBindingUtil.inflate(\u2026udit_task, parent, false)");
            AuditTaskItemBinding itemBinding = (AuditTaskItemBinding) inflated;
            return new TaskViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(TaskViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            holder.getBinding().setVariable(9, items.get(position));
            holder.getBinding().setTask(items.get(position));
            holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FragmentActivity activity = AuditTaskFragment.this.getActivity();
                    Bundle args = new Bundle();
                    // The task at the bound position is sent as the Serializable extra "bean", so
                    // the cast needs AuditTask to be Serializable; 11 is passed unchanged to
                    // launchWithArgs.
                    args.putSerializable("bean", (Serializable) TaskAdapter.this.getItems().get(position));
                    IBXFragActivity.Companion.launchWithArgs(activity, 11, args);
                }
            });
        }

        @Override
        public int getItemCount() {
            int count;
            // The count is taken from the view model's current task list, not from items, and is 0
            // while that value is null.
            if (AuditTaskFragment.this.getViewModel().getTasks().getValue() == null) {
                count = 0;
            } else {
                Object value = AuditTaskFragment.this.getViewModel().getTasks().getValue();
                if (value == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                count = ((ArrayList) value).size();
            }

            return count;
        }

        public final ArrayList<AuditTask> getItems() {
            return this.items;
        }

        public TaskAdapter(Fragment fragment, ArrayList<AuditTask> list) {
            super();
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(list, "list");
            this.items = list;
        }

        public final class TaskViewHolder extends RecyclerView.ViewHolder {
            public final AuditTaskItemBinding binding;

            public final AuditTaskItemBinding getBinding() {
                return this.binding;
            }

            public TaskViewHolder(AuditTaskItemBinding binding) {
                super(binding.getRoot());
                Intrinsics.checkNotNullParameter(binding, "binding");
                this.binding = binding;
            }
        }
    }

    public final class FilterSelector implements HomeFragment.HomeAction {
        public final void onFilterSelected(int index) {
            // Example with index 2: selectors 0, 1 and 3 are reset, selector 2 is checked, and
            // showFilterPopup opens for selector 2, anchored on llFilter. An index outside 0 to 3
            // resets every selector and opens nothing.
            int size = AuditTaskFragment.getFilterViews(AuditTaskFragment.this).size();
            for (int i = 0; i < size; i++) {
                if (i == index) {
                    ((TaskChooseItemSelectorView) AuditTaskFragment.getFilterViews(AuditTaskFragment.this).get(i)).setCheck(true);
                } else {
                    ((TaskChooseItemSelectorView) AuditTaskFragment.getFilterViews(AuditTaskFragment.this).get(i)).reset();
                }
            }

            // Indexes 0 and 3 use their own popups, while 1 and 2 share showFilterPopup, which
            // also receives the index and its selector.
            if (index == 0) {
                AuditTaskFragment fragment = AuditTaskFragment.this;
                LinearLayout llFilter = (LinearLayout) fragment.findCachedView(R.id.llFilter);
                Intrinsics.checkNotNull(llFilter, "llFilter");
                FilterPopupHelper.INSTANCE.showFirstFilter(fragment, llFilter);
            }

            if (index == 3) {
                AuditTaskFragment fragment = AuditTaskFragment.this;
                LinearLayout llFilter = (LinearLayout) fragment.findCachedView(R.id.llFilter);
                Intrinsics.checkNotNull(llFilter, "llFilter");
                FilterPopupHelper.INSTANCE.showLastFilter(fragment, llFilter);
            }

            if (index == 1 || index == 2) {
                AuditTaskFragment fragment = AuditTaskFragment.this;
                LinearLayout llFilter = (LinearLayout) fragment.findCachedView(R.id.llFilter);
                Intrinsics.checkNotNull(llFilter, "llFilter");
                // Needs filterViews filled by onViewCreated; before that, get(index) throws
                // IndexOutOfBoundsException.
                Object selector = AuditTaskFragment.getFilterViews(AuditTaskFragment.this).get(index);
                Intrinsics.checkNotNull(selector, "taskFiltersList[index]");
                FilterPopupHelper.INSTANCE.showFilterPopup(fragment, index, llFilter, (TaskChooseItemSelectorView) selector);
            }
        }

        public FilterSelector() {
        }
    }
}
