/*
 * Handles a click in MainActivity's icon grid. It marks only the clicked TipInfo as selected,
 * refreshes the adapter, stores that item's image id as the current background through
 * PreferenceHelper, and opens ChangeShowViewActivity.
 */
package com.et.contact.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.et.contact.ui.location.PreferenceHelper;
import com.et.contact.ui.model.TipInfo;

final class MainItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    MainItemClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position,
            long id)
    {
        for(int m = 0; activity.iconList != null && m < activity.iconList.size(); m++)
            if(m == position)
                ((TipInfo)activity.iconList.get(m)).setSelected(true);
            else
                ((TipInfo)activity.iconList.get(m)).setSelected(false);

        activity.iconAdapter.notifyDataSetChanged();
        // iconList must be non-null and hold this position here. The id is stored before
        // startActivity, so it is already saved when ChangeShowViewActivity starts.
        PreferenceHelper.setCurrentBgId(activity, ((TipInfo)activity.iconList.get(position)).getImgId());
        Intent intent = new Intent();
        intent.setClass(activity, ChangeShowViewActivity.class);//khởi tạo một intent mới; setClass thiết lập những component(thành phần) đi cho intent
        activity.startActivity(intent);
    }

    final MainActivity activity;
}
