/*
 * Shows either game classes or a list of games, chosen by the "title" and "type" extras that
 * AuditGameListLauncher.start writes. Type 0 fills the RecyclerView with GameClassAdapter, built
 * from the parallel icon and title arrays of AuditGameModel. recommendType and rankType load those
 * game lists, and any other type loads the sub-list matching the title. Tapping a class starts
 * this activity again with that class name and subListType, so class screens lead to sub-list
 * screens of the same activity. Views are looked up once through findCachedView and kept in
 * viewCache.
 */
package com.valrinix.iplay.box.audit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.bean.AuditGameModel;
import com.bytedance.bdtracker.ImageBindingAdapters;
import com.bytedance.bdtracker.BaseAuditActivity;
import com.bytedance.bdtracker.GameListAdapter;
import com.bytedance.bdtracker.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuditGameListActivity extends BaseAuditActivity {

    /**
     * Shared launcher, also used by the class adapter to open sub-lists.
     */
    public static final AuditGameListLauncher launcher = new AuditGameListLauncher(null);

    /**
     * Type codes compared with the "type" extra; 0 is taken by the class screen, so these must
     * stay non-zero and distinct from each other.
     */
    public static int recommendType = 1;

    public static int rankType = 2;

    public static int subListType = 3;

    public HashMap viewCache;

    /**
     * Calls getActivity() and returns the same instance, typed as BaseActivity.
     */
    public static final BaseActivity asBaseActivity(AuditGameListActivity activity) {
        activity.getActivity();
        return activity;
    }

    public static final int getSubListType() {
        return subListType;
    }

    /**
     * Binds one class per row from two arrays indexed by adapter position, so titleData must be at
     * least as long as iconData.
     */
    public final class GameClassAdapter extends RecyclerView.Adapter<GameClassAdapter.GameClassViewHolder> {

        public Integer[] iconData;

        public String[] titleData;

        public GameClassAdapter(Integer[] iconData, String[] titleData) {
            Intrinsics.checkNotNullParameter(iconData, "iconData");
            Intrinsics.checkNotNullParameter(titleData, "titleData");
            this.iconData = iconData;
            this.titleData = titleData;
        }

        @Override
        public void onBindViewHolder(GameClassViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            View logoView = holder.itemView.findViewById(R.id.ivLogo);
            Intrinsics.checkNotNullExpressionValue(logoView, "holder.itemView.findViewById(R.id.ivLogo)");
            ImageView logoImage = (ImageView) logoView;
            View nameView = holder.itemView.findViewById(R.id.tvGameName);
            Intrinsics.checkNotNullExpressionValue(nameView, "holder.itemView.findViewById(R.id.tvGameName)");
            TextView nameLabel = (TextView) nameView;
            ImageBindingAdapters.Companion.loadAuditImage(logoImage, this.iconData[position]);
            // Declared final so the click listener created below can capture the title for this
            // position.
            final String title = this.titleData[position];
            nameLabel.setText(title);
            // Opens the list of games that belong to the tapped class.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AuditGameListActivity activity = AuditGameListActivity.this;
                    AuditGameListActivity.asBaseActivity(activity);
                    // For example, tapping a row titled "Puzzle" starts a new screen with title
                    // "Puzzle" and type 3, whose onCreate then loads getSubList("Puzzle").
                    AuditGameListActivity.launcher.start(activity, title, AuditGameListActivity.launcher.getSubListType());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count comes from iconData alone; if titleData is shorter, binding the extra
            // rows throws ArrayIndexOutOfBoundsException.
            return this.iconData.length;
        }

        @Override
        public GameClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because RecyclerView adds the row itself; the parent is still
            // passed so the row's layout params are resolved against it.
            View itemView = AuditGameListActivity.this.getLayoutInflater().inflate(R.layout.item_game_class, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "layoutInflater.inflate(R\u2026game_class, parent,false)");
            return new GameClassViewHolder(itemView);
        }

        /**
         * Holds only the row view; onBindViewHolder looks the child views up again on every bind.
         */
        public final class GameClassViewHolder extends RecyclerView.ViewHolder {
            public GameClassViewHolder(View item) {
                super(item);
                Intrinsics.checkNotNullParameter(item, "item");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audit_activity_game_list);
        ((ImageView) findCachedView(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The back arrow closes this screen, returning to whatever started it.
                AuditGameListActivity.this.finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        // A missing type reads as 0, the class screen; a missing title gives null, which goes to
        // setText and, for a sub-list, to getSubList.
        int type = getIntent().getIntExtra("type", 0);
        TextView titleView = (TextView) findCachedView(R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "tvTitle");
        titleView.setText(title);
        // Type 0 shows the game classes; any other type shows a list of games.
        if (type != 0) {
            // A new list is filled by addAll, so the adapter receives its own list object rather
            // than the one the model returns.
            ArrayList games = new ArrayList();
            if (type == recommendType) {
                games.addAll(AuditGameModel.Companion.getRecommendGame());
            } else if (type == rankType) {
                games.addAll(AuditGameModel.Companion.getRankGame());
            } else {
                games.addAll(AuditGameModel.Companion.getSubList(title));
            }
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvData);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvData");
            getActivity();
            Intrinsics.checkNotNullExpressionValue(this, "`this`");
            // The adapter receives this activity together with the filled list.
            recyclerView.setAdapter(new GameListAdapter(this, games));
            return;
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvData);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvData");
        // Icons and names are taken from the model's two arrays, whose entries must be in matching
        // order.
        recyclerView.setAdapter(new GameClassAdapter(AuditGameModel.Companion.getGameClassIconList(), AuditGameModel.Companion.getGameTypeList()));
    }

    // Looks a view up once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Keys are boxed with Integer.valueOf; HashMap compares them by value, so equal ids always
        // find the same entry.
        View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
        if (cachedView != null) {
            return cachedView;
        }
        // Only a miss reaches findViewById, and its result is stored even when it is null.
        View foundView = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    public static final class AuditGameListLauncher {
        public AuditGameListLauncher() {
        }

        /**
         * Reads the static field on each call, so it reflects any change to subListType.
         */
        public final int getSubListType() {
            return AuditGameListActivity.getSubListType();
        }

        public AuditGameListLauncher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Title and type travel as the "title" and "type" extras that onCreate reads; a null
         * activity builds the intent but starts nothing.
         */
        public final void start(Activity activity, String title, int type) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intent intent = new Intent(activity, AuditGameListActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("type", type);
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
    }
}
