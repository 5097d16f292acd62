/*
 * Holds the child views of one contact row, stored as the row's tag so ContactListAdapter can
 * refill recycled rows without new lookups.
 */
package com.et.contact.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ContactViewHolder {

    final ContactListAdapter adapter;

    public LinearLayout layout;
    public TextView title;
    public ImageView statusIcon;
    public ImageView arrowIcon;
    public ImageView newIcon;

    ContactViewHolder(final ContactListAdapter list) {
        this.adapter = list;
    }
}
