/*
 * Dialog button handler that finishes ChangeShowViewActivity without calling saveSettings, unlike
 * ConfirmCloseListener and CloseClickListener.
 */
package com.et.contact.ui;

import android.content.DialogInterface;

final class CancelCloseListener implements DialogInterface.OnClickListener
{

    CancelCloseListener(ChangeShowViewActivity changeshowviewactivity)
    {
        super();
        activity = changeshowviewactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }

    final ChangeShowViewActivity activity;
}
