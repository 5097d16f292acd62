/*
 * On the dialog's button, shows a progress dialog and starts a background thread running
 * DataUpdateRunnable, which reports the result through the activity's handler.
 */
package com.et.contact.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class DataUpdateDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    DataUpdateDialogListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is kept on the activity so it can be dismissed there once the result arrives.
        activity.progressDialog = ProgressDialog.show(activity, null, "数据更新中...");
        new Thread(new DataUpdateRunnable(this)).start();
    }

}
