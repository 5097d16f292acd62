/*
 * Dialog button handler that saves the ChangeShowViewActivity settings and then finishes it;
 * CancelCloseListener is the counterpart that finishes without saving.
 */
package com.et.contact.ui;

import android.content.DialogInterface;

final class ConfirmCloseListener implements
    android.content.DialogInterface.OnClickListener{

    ConfirmCloseListener(ChangeShowViewActivity changeshowviewactivity)
    {
        super();
        activity = changeshowviewactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.saveSettings();
        activity.finish();
    }
    final ChangeShowViewActivity activity;
}
