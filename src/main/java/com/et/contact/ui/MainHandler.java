/*
 * Runs on the thread whose Looper it was created with and applies the results of MainActivity's
 * background work. Message 0 is queued by scheduleUpdate after VersionCheckRunnable fills in both
 * version fields; it decides whether an update is available and refreshes the second settings
 * item. Message 1 closes the progress dialog and reports whether a data update succeeded.
 */
package com.et.contact.ui;

import android.os.Handler;
import android.os.Message;

import com.et.contact.ui.model.ExtendedShowInfo;

final class MainHandler extends Handler{

	MainHandler(MainActivity mainactivity)
	{
		super();
		activity = mainactivity;
		
	}
	
	public final void scheduleUpdate()
	{
		// Dropping any pending message 0 first means repeated calls leave a single refresh in the
		// queue.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), 0L);
	}
	
	@Override
	public final void handleMessage(Message message)
	{
		switch(message.what)
		{
		default:
			break;
		
		case 0:
		
			// With dataVersion 3 and latestVersion 4, updateAvailable becomes true; a null
			// latestVersion leaves it false.
			if(activity.latestVersion != null && !activity.latestVersion.equals(activity.dataVersion))
				activity.updateAvailable = true;
			else
				activity.updateAvailable = false;
            if(activity.settingsList != null && activity.settingsList.size() > 1)
            {	
                if(activity.updateAvailable)
                    ((ExtendedShowInfo)activity.settingsList.get(1)).setNote("可更新至：v" + activity.latestVersion);    
                else
                    ((ExtendedShowInfo)activity.settingsList.get(1)).setNote("\u5DF2\u7ECF\u662F\u6700\u65B0\u7248\u672C");
            }
            if(activity.settingsAdapter != null)
            {
            	if(!activity.paused)
            		activity.settingsAdapter.notifyDataSetChanged();
            		
            }
			return;
		
		case 1:
			if(activity.progressDialog != null)
			{
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			// obj must be a non-null Boolean, because it is unboxed directly.
			if(((Boolean)message.obj).booleanValue())
			{
				activity.updateAvailable = false;
				activity.showToast("\u6570\u636E\u5DF2\u66F4\u65B0\u5230\u6700\u65B0\u7248\u672C"); //số liệu đã được cập nhật phiên bản mới nhất
				activity.setupSettingsList();
			}
			else
			{
				activity.showToast("\u66F4\u65B0\u5931\u8D25");
			}
			return;
		}
	}
	
	final  MainActivity activity;
	
}
