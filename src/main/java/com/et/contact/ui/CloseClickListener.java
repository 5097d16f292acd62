/*
 * On a view click, saves the ChangeShowViewActivity settings and then finishes the activity, the
 * same two steps ConfirmCloseListener runs from a dialog.
 */
package com.et.contact.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    CloseClickListener(ChangeShowViewActivity changeshowviewactivity) 	{
        super();
        activity = changeshowviewactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.saveSettings();
        activity.finish();
    }

    final ChangeShowViewActivity activity;
}
