/*
 * Button listener with an empty body, so a click only has the dialog's default behavior.
 */
package com.et.contact.ui;

import android.content.DialogInterface;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogDismissListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        
    }

}
