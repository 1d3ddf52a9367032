/*
 * Feeds a RecyclerView from a list of games, with one ItemAuditGameBinding per row.
 * onCreateViewHolder inflates item_audit_game and keeps the binding in the holder.
 * onBindViewHolder sets the row's game, runs the binding at once and attaches a click listener
 * that starts AuditGameActivity with the game's URL.
 */
package com.bytedance.bdtracker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinix.iplay.box.R;
import com.valrinix.iplay.box.audit.activity.AuditGameActivity;
import com.valrinix.iplay.box.audit.bean.AuditGameModel;

import java.util.ArrayList;

/**
 * The game lists of AuditGameListActivity: one item_audit_game row per game; a tap opens the
 * game's page.
 */
public final class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder> {
    /**
     * This is used to inflate rows and, cast to Activity, to start the game page, so it must be an
     * Activity.
     */
    public final Context context;
    /**
     * The list is held as given, so changes to it show only after a notify call.
     */
    public final ArrayList<AuditGameModel.AuditGameItem> games;

    public GameListAdapter(Context context, ArrayList<AuditGameModel.AuditGameItem> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAuditGameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_audit_game, parent, false);
        return new GameViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        final AuditGameModel.AuditGameItem game = this.games.get(position);
        holder.binding.setAuditGame(game);
        // The binding runs now rather than at the next frame, so a recycled row does not briefly
        // show the previous game.
        holder.binding.executePendingBindings();
        // A new listener each bind captures this row's game and replaces the one from the row's
        // earlier use.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AuditGameActivity.launcher.start((Activity) GameListAdapter.this.context, game.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.games.size();
    }

    public static final class GameViewHolder extends RecyclerView.ViewHolder {
        public final ItemAuditGameBinding binding;

        public GameViewHolder(ItemAuditGameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
