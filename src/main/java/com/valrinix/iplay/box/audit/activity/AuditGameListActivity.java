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

    public static final AuditGameListLauncher launcher = new AuditGameListLauncher(null);

    /**
     * Type codes for the type extra, with 0 kept for the class grid in onCreate. These fields are
     * not final, and every read takes the current value.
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
        public void onBindViewHolder(GameClassViewHolder gameClassViewHolder, int i) {
            Intrinsics.checkNotNullParameter(gameClassViewHolder, "holder");
            View findViewById = gameClassViewHolder.itemView.findViewById(R.id.ivLogo);
            Intrinsics.checkNotNullExpressionValue(findViewById, "holder.itemView.findViewById(R.id.ivLogo)");
            ImageView imageView = (ImageView) findViewById;
            View findViewById2 = gameClassViewHolder.itemView.findViewById(R.id.tvGameName);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "holder.itemView.findViewById(R.id.tvGameName)");
            TextView textView = (TextView) findViewById2;
            ImageBindingAdapters.Companion.loadAuditImage(imageView, this.iconData[i]);
            // Read on each bind, so a recycled row opens the class it currently shows.
            final String title = this.titleData[i];
            textView.setText(title);
            // Opens the list of games that belong to the tapped class.
            gameClassViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AuditGameListLauncher gameListLauncher = AuditGameListActivity.launcher;
                    AuditGameListActivity activity = AuditGameListActivity.this;
                    AuditGameListActivity.asBaseActivity(activity);
                    // The class title becomes both the screen title and the key that getSubList
                    // receives.
                    gameListLauncher.start(activity, title, AuditGameListActivity.launcher.getSubListType());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from iconData, so titleData must be at least as long, or binding
            // throws ArrayIndexOutOfBoundsException.
            return this.iconData.length;
        }

        @Override
        public GameClassViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            View inflate = AuditGameListActivity.this.getLayoutInflater().inflate(R.layout.item_game_class, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R\u2026game_class, parent,false)");
            return new GameClassViewHolder(inflate);
        }

        public final class GameClassViewHolder extends RecyclerView.ViewHolder {
            public GameClassViewHolder(View view) {
                super(view);
                Intrinsics.checkNotNullParameter(view, "item");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.audit_activity_game_list);
        ((ImageView) findCachedView(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuditGameListActivity.this.finish();
            }
        });
        String stringExtra = getIntent().getStringExtra("title");
        // A missing type extra reads as 0 and shows the class grid.
        int intExtra = getIntent().getIntExtra("type", 0);
        TextView textView = (TextView) findCachedView(R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
        textView.setText(stringExtra);
        // Type 0 shows the game classes; any other type shows a list of games.
        if (intExtra != 0) {
            ArrayList arrayList = new ArrayList();
            // Any nonzero type other than recommendType and rankType falls through to the sub-list
            // branch, not only subListType.
            if (intExtra == recommendType) {
                arrayList.addAll(AuditGameModel.Companion.getRecommendGame());
            } else if (intExtra == rankType) {
                arrayList.addAll(AuditGameModel.Companion.getRankGame());
            } else {
                // Here the title extra is the lookup key, so the title sent by GameClassAdapter
                // picks the games.
                arrayList.addAll(AuditGameModel.Companion.getSubList(stringExtra));
            }
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvData);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvData");
            getActivity();
            Intrinsics.checkNotNullExpressionValue(this, "`this`");
            recyclerView.setAdapter(new GameListAdapter(this, arrayList));
            return;
        }
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rvData);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvData");
        // Icons and titles pair up by index.
        recyclerView2.setAdapter(new GameClassAdapter(AuditGameModel.Companion.getGameClassIconList(), AuditGameModel.Companion.getGameTypeList()));
    }

    // Looks a view up once and keeps it for later calls.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(i));
        if (cachedView != null) {
            return cachedView;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public static final class AuditGameListLauncher {
        public AuditGameListLauncher() {
        }

        public final int getSubListType() {
            return AuditGameListActivity.getSubListType();
        }

        public AuditGameListLauncher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The type should be 0, recommendType, rankType or subListType. For example, 5 still shows
         * the sub-list for the title.
         */
        public final void start(Activity activity, String title, int i) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intent intent = new Intent(activity, AuditGameListActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("type", i);
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
    }
}
