/*
 * Closes the more-menu, shows an update-check progress dialog kept on the activity, and calls
 * loadAreaData with 1.
 */
package com.et.contact.ui;

import android.app.ProgressDialog;
import android.view.View;

final class UpdateCheckClickListener implements View.OnClickListener {

    final MainActivity activity;

    UpdateCheckClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreMenu.dismiss();
        activity.progressDialog = ProgressDialog.show(activity, null, "检测更新中....");
        activity.loadAreaData(1);
    }

}
