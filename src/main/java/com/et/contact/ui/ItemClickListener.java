/*
 * Toggles the tapped area setting and saves its new state under the item's getEName key. Item id 1
 * then marks the log setting as clicked; id 2 marks the list setting as clicked and starts
 * UpdateContactService with "IsAdd" set to the saved state.
 */
package com.et.contact.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.et.contact.ui.location.PreferenceHelper;
import com.et.contact.ui.model.ShowInfo;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    
    final MainActivity activity;
    
    ItemClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
        // pos indexes areaList directly, so areaList must be in the same order as the adapter's
        // rows.
        ShowInfo info = (ShowInfo) activity.areaList.get(pos);
        info.setOpened(!info.isOpened());
        // Saved before the switch, so case 2 reads the value just stored: turning the item on
        // saves true and sends IsAdd true.
        PreferenceHelper.saveBoolean(activity, info.getEName(), info.isOpened());
        activity.areaAdapter.notifyDataSetChanged();
        // Items with other ids are only toggled and saved.
        switch (info.getId()) {
            case 1:
                PreferenceHelper.setLogClicked(activity);
                break;

          case 2:

              PreferenceHelper.setListClicked(activity);
              Intent intent = new Intent();
              intent.setClass(activity, UpdateContactService.class);
              Bundle bundle = new Bundle();
              bundle.putBoolean("IsAdd", PreferenceHelper.getBooleanPref(activity, info.getEName()));
              intent.putExtras(bundle);
              activity.startService(intent);

              Log.e("location", "MainActivity.this.startService(intent);");

          break;
        }
        // The toast is shown for every tap, whatever the item's id.
        activity.showToast("设置成功");
    }
}
