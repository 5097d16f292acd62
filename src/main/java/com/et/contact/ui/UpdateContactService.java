/*
 * Unbound service that adds or removes contact locations in the background. Each start request
 * reads IsAdd, sets isAdding or isRemoving, and starts AddContactRunnable or RemoveContactRunnable
 * on a new thread. The workers share contacts, isAdd and handler with ServiceHandler, which ends
 * each job and stops the service once both running flags are false.
 */
package com.et.contact.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.et.contact.R;

import java.util.List;

public class UpdateContactService extends Service {
	ServiceHandler handler;
	NotificationManager notificationManager;
	List contacts;
	/**
	 * Both workers read isAdd on every loop step, so a new start request that changes it stops the
	 * job that no longer matches.
	 */
	boolean isAdd = false;
	boolean isAdding = false;
	boolean isRemoving = false;
	final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		handler = new ServiceHandler(this);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Log.e("location", "UpdateContactService onCreate");
	}
	@Override
	public void onDestroy() {
		Log.e("location", "UpdateContactService onDestroy");
		super.onDestroy();
	}
	@Override
	public void onStart(Intent intent, int startId) {
		Log.e("location", "UpdateContactService onStart");
		super.onStart(intent, startId);
		// A sticky restart brings no intent and no job to resume.
		if(intent == null) {
			stopSelf();
			return;
		}
		// Without extras, isAdd keeps its previous value; with extras but no IsAdd key, it becomes
		// false.
		Bundle bundle = intent.getExtras();
		if(bundle != null) {
			isAdd = bundle.getBoolean("IsAdd");
		}
		if(isAdd) {
			showToast("开始增加联系人归属地显示");
			isAdding = true;
			new Thread(new AddContactRunnable(this)).start();
		} else {
			showToast("开始取消联系人归属地显示");
			isRemoving = true;
			new Thread(new RemoveContactRunnable(this)).start();
		}
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("location", "UpdateContactService onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}
	
	public final void showProgressNotification(String name, int total, int index, boolean isAdd, int notificationId) {
		Notification notification = new Notification(R.drawable.tel, "正在更新联系人归属地显示",0);
		notification.contentView = new RemoteViews(getPackageName(), R.layout.notification_progress);
		notification.contentView.setImageViewResource(R.id.icon, R.drawable.tel);
		if(isAdd) {
			notification.contentView.setTextViewText(R.id.tv, "正在增加联系人" + name + "号码归属地显示");
		} else {
			notification.contentView.setTextViewText(R.id.tv, "正在取消联系人" + name + "号码归属地显示");
		}
		// Index 4 of total 10 gives "5/10    50%". total is the contact count, which is at least 1
		// inside the worker loops.
		notification.contentView.setTextViewText(R.id.process_percent, (index + 1) + "/"
		+ total + "    " + (int) ((index + 1) * 100.0 / total) + "%");
		PendingIntent pendingintent = PendingIntent.getActivity(this, 0, new Intent(), 0);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.contentIntent = pendingintent;
		if(notificationManager != null) {
			// Every call posts under the same id, so each new progress notification replaces the
			// previous one.
			notificationManager.notify(notificationId, notification);
		}
	}
}
