/*
 * Fills tip rows from a list of TipInfo entries. It inflates list_item_tip only when no recycled
 * row is given, and caches the row's title and divider in a TipViewHolder set as its tag. Each
 * divider's background comes from the item's image id, and the title is shown only for selected
 * items.
 */
package com.et.contact.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.et.contact.R;
import com.et.contact.ui.model.TipInfo;

import java.util.List;

public final class TipListAdapter extends ArrayAdapter {

    /**
     * Shared with the superclass, which supplies the row count; getView reads items from here by
     * position.
     */
    private List items;

    private Context context;

    private LayoutInflater inflater;

    public TipListAdapter(final Context context, final List aitems) {
        super(context, 0, aitems);

        this.items = null;

        this.context = context;
        this.items = aitems;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {

        // With a null list the row is returned as inflated or recycled, without changes.
        TipInfo item = null;
        if (this.items != null) {
            item = (TipInfo) this.items.get(position);
        }

        View contact = null;
        TipViewHolder holder = null;
        if (convertView != null) {
            contact = convertView;
            holder = (TipViewHolder) contact.getTag();
        } else {
            contact = this.inflater.inflate(R.layout.list_item_tip, parent, false);
            holder = new TipViewHolder(this);

            holder.layout = (RelativeLayout) contact.findViewById(R.id.layout);

            holder.title = (TextView) contact.findViewById(R.id.title);
            holder.divider = contact.findViewById(R.id.divider);

            contact.setTag(holder);
        }

        if (item != null) {
            // imgId is applied as a background resource, so it is read as a drawable id.
            holder.divider.setBackgroundResource(item.getImgId());

            // Setting visibility in both branches stops a recycled row from showing a title left
            // over from a selected item.
            if (item.isSelected()) {
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }
        }

        return contact;
    }

    @Override
    public final void registerDataSetObserver(final DataSetObserver observer) {
        // Null observers are ignored; unregister does the same.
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
