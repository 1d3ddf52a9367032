/*
 * Shared stateless listener whose click does nothing; IBXAuditLayout gives it to its right
 * container.
 */
package com.valrinix.iplay.box.audit.views;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
