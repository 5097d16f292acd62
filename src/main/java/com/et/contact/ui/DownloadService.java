/*
 * Runs DownloadRunnable on a new thread. The running flag, set just before the thread starts, lets
 * onStart and onStartCommand skip starting another thread once onCreate has begun one. onStart
 * also replaces worker with a fresh DownloadHandler.
 */
package com.et.contact.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class DownloadService extends Service
{
	DownloadHandler worker;
	boolean running = false;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		Log.e("metro ", "DownloadService onCreate");
		super.onCreate();

		worker = new DownloadHandler(this);

		startDownloadThread();
	}

	@Override
	public void onDestroy()
	{
		Log.e("metro ", "DownloadService onDestroy");
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId)
	{
		Log.e("metro ", "DownloadService onStart");
		worker = new DownloadHandler(this);
		super.onStart(intent, startId);
		if (!running)
		{
			startDownloadThread();
		}
	}

	/**
	 * The default onStartCommand calls onStart, so each start request also passes through that
	 * method's flag check and worker replacement.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (!running)
		{
			startDownloadThread();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void startDownloadThread()
	{
		running = true;
		new Thread(new DownloadRunnable(this)).start();
	}
}
