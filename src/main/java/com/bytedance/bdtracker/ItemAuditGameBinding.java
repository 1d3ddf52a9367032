/*
 * Fills one game row from an AuditGameItem. setAuditGame, also reached through setVariable with id
 * 1, stores the game and marks bit 1, while invalidateAll marks bit 2. executeBindings takes and
 * clears the flags under the lock, then writes the icon, name, description and tag.
 * GameListAdapter sets the game and calls executePendingBindings for each bound row.
 */
package com.bytedance.bdtracker;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valrinix.iplay.box.audit.bean.AuditGameModel;

/**
 * Binding of item_audit_game, a row of the game lists (variable auditGame, 1): icon (through the
 * imageAuditUrl adapter), name, description and tag.
 */
public class ItemAuditGameBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View mboundView0;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView mboundView4;
    @Bindable
    public AuditGameModel.AuditGameItem mAuditGame;
    public long mDirtyFlags = -1L;

    public ItemAuditGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots, all tagged views: 0 is the row root, and 1 to 4 are the icon,
        // name, description and tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemAuditGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.ivLogo = (ImageView) bindings[1];
        this.tvGameName = (TextView) bindings[2];
        this.tvDesc = (TextView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView0.setTag(null);
        this.ivLogo.setTag(null);
        this.tvGameName.setTag(null);
        this.tvDesc.setTag(null);
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The -1 becomes 2, so a pass is pending until the first executeBindings.
        invalidateAll();
    }

    public void setAuditGame(@Nullable AuditGameModel.AuditGameItem auditGame) {
        this.mAuditGame = auditGame;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 1 is the auditGame variable id that setVariable answers to.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setAuditGame((AuditGameModel.AuditGameItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setAuditGame arriving during the
            // pass marks the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AuditGameModel.AuditGameItem game = this.mAuditGame;
        // A null game still clears the flags but writes nothing, so the row keeps the previous
        // game's texts and icon.
        if ((dirtyFlags & 3L) == 0L || game == null) {
            return;
        }
        // The icon URL from getGameIcon is loaded by ImageBindingAdapters.loadAuditImage.
        ImageBindingAdapters.loadAuditImage(this.ivLogo, game.getGameIcon());
        TextViewBindingAdapter.setText(this.tvGameName, game.getName());
        TextViewBindingAdapter.setText(this.tvDesc, game.getDesc());
        TextViewBindingAdapter.setText(this.mboundView4, game.getTag());
    }
}
