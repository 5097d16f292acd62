/*
 * Fills data rows from a list of ExtendedShowInfo entries. It reuses recycled rows through the
 * ShowInfoViewHolder kept in their tag, or inflates list_item_data and caches its child views.
 * Each row shows the name, an optional subtitle from the note, and either a badge or an expand
 * indicator chosen by sortOrder.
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
import com.et.contact.ui.model.ExtendedShowInfo;

import java.util.List;

public final class ShowInfoListAdapter extends ArrayAdapter {

    /**
     * The same list given to the superclass, which supplies the row count; getView reads each
     * row's item from it.
     */
    private List items;

    private Context context;

    private LayoutInflater inflater;

    public ShowInfoListAdapter(final Context context, final List aitems) {
        super(context, 0, aitems);

        this.items = null;

        this.context = context;
        this.items = aitems;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {

        ExtendedShowInfo item = null;
        if (this.items != null) {
            // A null list leaves item null, and the row is returned without being updated.
            item = (ExtendedShowInfo) this.items.get(position);
        }

        View contact = null;
        ShowInfoViewHolder holder = null;
        if (convertView != null) {
            contact = convertView;
            holder = (ShowInfoViewHolder) contact.getTag();
        } else {
            contact = this.inflater.inflate(R.layout.list_item_data, parent, false);
            holder = new ShowInfoViewHolder(this);

            holder.layout = (LinearLayout) contact.findViewById(R.id.layout);

            holder.title = (TextView) contact.findViewById(R.id.title);
            holder.icon = (ImageView) contact.findViewById(R.id.icon);
            holder.badge = (ImageView) contact.findViewById(R.id.badge);
            holder.subtitle = (TextView) contact.findViewById(R.id.subtitle);
            contact.setTag(holder);
        }

        if (item != null) {
            holder.title.setText("" + item.getCName());
            
            // The subtitle appears only for a non-null, non-empty note; otherwise it is set to
            // GONE so it takes no space.
            if (item.getNote() != null && !item.getNote().equals("")) {
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText("" + item.getNote());
                
                // Both branches set a colour because rows are recycled: without the else, a view
                // once used for position 3 would keep the red text at another position.
                if (position == 3) {
                    holder.subtitle.setTextColor(this.context.getResources()
                            .getColor(R.color.red_dialog_title));
                } else {
                    holder.subtitle.setTextColor(this.context.getResources()
                            .getColor(R.color.black_normal_highlighted));
                }
            } else {
                holder.subtitle.setVisibility(View.GONE);
            }

            // sortOrder 1 swaps the indicator for the badge; any other value, such as 0 or 2,
            // hides the badge and shows the expanded or collapsed indicator from isOpened.
            if (item.getSortOrder() == 1) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.badge.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);

                if (item.isOpened()) {
                    holder.icon.setBackgroundResource(R.drawable.indicator_list_expanded);
                } else {
                    holder.icon.setBackgroundResource(R.drawable.indicator_list_collapsed);
                }
            }

        }

        return contact;
    }

    @Override
    public final void registerDataSetObserver(final DataSetObserver observer) {
        // Null observers are skipped instead of being handed to the superclass; unregister applies
        // the same check.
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
