/*
 * Caches a tip row's layout, title and divider as the row's tag so TipListAdapter can reuse
 * recycled rows.
 */
package com.et.contact.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TipViewHolder {

    final TipListAdapter adapter;

    public RelativeLayout layout;
    public TextView title;
    public View divider;

    TipViewHolder(final TipListAdapter list) {
        this.adapter = list;
    }
}
