/*
 * Closes the more-menu and shares a fixed promotional message with the update URL from preferences
 * appended.
 */
package com.et.contact.ui;

import android.view.View;

import com.et.contact.ui.location.PreferenceHelper;

final class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreMenu.dismiss();
        // Built at click time, so the message carries the URL stored at that moment.
        String menu_share = "为您分享一款给力的来电归属地软件--ET来电通，一切仅在掌握中。下载地址是："
                + PreferenceHelper.getUpdateUrl(activity);
        PreferenceHelper.shareText(activity, menu_share);
    }

}
