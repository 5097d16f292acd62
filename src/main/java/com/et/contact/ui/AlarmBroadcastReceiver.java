/*
 * Responds to an alarm broadcast. When the intent's extras hold FromCallLocation as true, it
 * starts DownloadService with a fixed action and then calls LocationUtils.scheduleLocationAlarm
 * again. Any other intent only logs and refreshes the cached application context and notification
 * manager.
 */
package com.et.contact.ui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.et.contact.ui.location.LocationUtils;

public class AlarmBroadcastReceiver extends BroadcastReceiver
{
	private Context appContext;

	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.e("location", "自动更新开始");
		appContext = context.getApplicationContext();
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		if (intent != null)
		{
			Bundle bundle = intent.getExtras();

			// Bundle.getBoolean returns false for a missing key, so extras without
			// FromCallLocation skip both the service start and the rescheduling.
			if (bundle != null && bundle.getBoolean("FromCallLocation"))
			{
				Intent i = new Intent();
				i.setClass(context, DownloadService.class);
				i.setAction("com.dale.location.calling.download");
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startService(i);

				LocationUtils.scheduleLocationAlarm(context);
			}
		}
	}
}
