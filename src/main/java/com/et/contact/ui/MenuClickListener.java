/*
 * Closes the activity's more-menu, then opens the about dialog on the activity.
 */
package com.et.contact.ui;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MenuClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreMenu.dismiss();
        activity.showAboutDialog(activity);
    }

}
