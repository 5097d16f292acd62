/*
 * Acts on a click in MainActivity's settings list by the clicked item's id, not its position. Ids
 * 0 and 2 flip the item's opened state, save it under getUnknown or isShowCenter, refresh the list
 * and show a toast. Id 1 opens the update dialog when updateAvailable is set and otherwise shows a
 * toast; id 3 opens the update period dialog. Any other id does nothing.
 */
package com.et.contact.ui;

import android.view.View;
import android.widget.AdapterView;

import com.et.contact.ui.location.PreferenceHelper;
import com.et.contact.ui.model.ExtendedShowInfo;

final class SettingsItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{//OnItemClickListener xử lý sự kiện click click vào item trong listview


    SettingsItemClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position,
            long id)
    {
        
        
        ExtendedShowInfo info = (ExtendedShowInfo)activity.settingsList.get(position);
        
        switch(info.getId())
        {
        default:
            return;

        case 2:
        	// The value is saved right after the flip, so the stored preference matches what the
        	// list then shows.
        	info.setOpened(!info.isOpened());
            PreferenceHelper.saveBoolean(activity, "isShowCenter", info.isOpened());
            activity.settingsAdapter.notifyDataSetChanged();
            activity.showToast("设置成功");
            return;
            
        case 0:
            info.setOpened(!info.isOpened());
            PreferenceHelper.saveBoolean(activity, "getUnknown", info.isOpened());
            activity.settingsAdapter.notifyDataSetChanged();
            activity.showToast("设置成功");
            return;



        case 1:
            if(activity.updateAvailable)
            {
                activity.showUpdateDialog();
                return;
            }
            activity.showToast("已经是最新版本");
            return;

        case 3:
            activity.showUpdatePeriodDialog();
            return ;
            
        }
    }

    final MainActivity activity;
}
