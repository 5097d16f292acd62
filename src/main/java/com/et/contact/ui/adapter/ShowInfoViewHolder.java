/*
 * Caches the views of one data row as its tag, letting ShowInfoListAdapter refill a recycled row
 * without repeated findViewById calls.
 */
package com.et.contact.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ShowInfoViewHolder {

    final ShowInfoListAdapter adapter;

    public LinearLayout layout;
    public TextView title;
    public ImageView icon;
    public ImageView badge;
    public TextView subtitle;

    ShowInfoViewHolder(final ShowInfoListAdapter list) {
        this.adapter = list;
    }
}
