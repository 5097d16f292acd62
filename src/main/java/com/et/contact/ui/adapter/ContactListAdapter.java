/*
 * Fills contact rows from a list of ShowInfo entries. getView takes a recycled row with its
 * ContactViewHolder tag, or inflates list_item_contact and caches its child views in a new holder,
 * then sets the title, arrow image, expand indicator and "new" marker from the item at that
 * position. The marker on positions 1 and 2 depends on click flags read through PreferenceHelper.
 */
package com.et.contact.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.et.contact.R;
import com.et.contact.ui.location.PreferenceHelper;
import com.et.contact.ui.model.ShowInfo;

import java.util.List;

public final class ContactListAdapter extends ArrayAdapter {

    /**
     * The same list given to the superclass, which reports the row count; getView reads row data
     * from here by position.
     */
    private List items;

    private Context context;

    private LayoutInflater inflater;

    public ContactListAdapter(final Context context, final List aitems) {
        super(context, 0, aitems);

        this.items = null;

        this.context = context;
        this.items = aitems;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {

        // If the list is null the item stays null and the row comes back unfilled, so a recycled
        // row keeps its old content.
        ShowInfo item = null;
        if (this.items != null) {
            item = (ShowInfo) this.items.get(position);
        }

        View contact = null;
        ContactViewHolder holder = null;
        if (convertView != null) {
            contact = convertView;
            holder = (ContactViewHolder) contact.getTag();
        } else {
            // Not attached to parent here; the list view adds the row itself.
            contact = this.inflater.inflate(R.layout.list_item_contact, parent, false);
            holder = new ContactViewHolder(this);

            holder.layout = (LinearLayout) contact.findViewById(R.id.layout);

            holder.title = (TextView) contact.findViewById(R.id.title);
            holder.statusIcon = (ImageView) contact.findViewById(R.id.icon);
            holder.arrowIcon = (ImageView) contact.findViewById(R.id.arrow_icon);
            holder.newIcon = (ImageView) contact.findViewById(R.id.new_icon);

            contact.setTag(holder);
        }

        if (item != null) {
            holder.title.setText("" + item.getCName());

            // sortOrder is used directly as the arrow's image resource id.
            holder.arrowIcon.setImageResource(item.getSortOrder());

            if (item.isOpened()) {
                holder.statusIcon.setBackgroundResource(R.drawable.indicator_list_expanded);
            } else {
                holder.statusIcon.setBackgroundResource(R.drawable.indicator_list_collapsed);
            }

            // rows 1 and 2 show a "new" marker until their entry has been clicked
            if (position == 1 || position == 2) {
                // The early return keeps the marker and skips the reset below: position 1 with
                // isLogClicked false shows it, while position 2 with isListClicked true falls
                // through and hides it.
                if (position == 1) {
                    if (!PreferenceHelper.isLogClicked(this.context)) {
                        holder.newIcon.setVisibility(View.VISIBLE);
                        return contact;
                    }
                } else if (!PreferenceHelper.isListClicked(this.context)) {
                    holder.newIcon.setVisibility(View.VISIBLE);
                    return contact;
                }
            }

            // Reset for all other rows, since a recycled view may still carry a visible marker.
            holder.newIcon.setVisibility(View.GONE);
        }

        return contact;
    }

    @Override
    public final void registerDataSetObserver(final DataSetObserver observer) {
        // Null observers are ignored rather than passed on; unregister does the same.
        if (observer != null) {
            super.registerDataSetObserver(observer);
        }
    }

    @Override
    public final void unregisterDataSetObserver(final DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
