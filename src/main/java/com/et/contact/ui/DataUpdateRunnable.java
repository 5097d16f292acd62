package com.et.contact.ui;

import android.os.Message;

import com.et.contact.ui.location.UpdateChecker;

/**
 * Downloads config for the activity's latest version and posts the outcome to its handler.
 */
final class DataUpdateRunnable implements Runnable {
    final DataUpdateDialogListener parent;

    DataUpdateRunnable(final DataUpdateDialogListener dataUpdateDialogListener) {
        parent = dataUpdateDialogListener;
    }

    @Override
    public void run() {
        boolean update = UpdateChecker.downloadConfig(parent.activity, parent.activity.latestVersion);
        Message msg = new Message();
        // what = 1 identifies this result; obj holds the download success flag as a Boolean.
        msg.what = 1;
        msg.obj = update;
        parent.activity.handler.sendMessage(msg);
    }
}
