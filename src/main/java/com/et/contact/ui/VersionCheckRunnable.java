/*
 * Fills MainActivity's dataVersion and latestVersion and then calls scheduleUpdate. Both must be
 * set first because MainHandler compares them, and that comparison runs on the handler's thread
 * rather than this one.
 */
package com.et.contact.ui;

import com.et.contact.ui.location.LocationUtils;
import com.et.contact.ui.location.UpdateChecker;

final class VersionCheckRunnable
    implements Runnable
{
    VersionCheckRunnable(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
    @Override
    public final void run()
    {
        activity.dataVersion = LocationUtils.getDataVersion();
        //tìm phiên bản mới nhất
        activity.latestVersion = UpdateChecker.fetchLatestVersion(activity);
        activity.handler.scheduleUpdate();
    }

    final MainActivity activity;
}
