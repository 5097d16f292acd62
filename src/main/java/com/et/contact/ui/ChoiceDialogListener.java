/*
 * Handles a choice in the auto-update period dialog: it stores the chosen index, reschedules the
 * location alarm, shows the chosen label as the note of the last settings row, and closes the
 * dialog.
 */
package com.et.contact.ui;

import android.content.DialogInterface;

import com.et.contact.ui.location.LocationUtils;
import com.et.contact.ui.location.PreferenceHelper;
import com.et.contact.ui.model.ExtendedShowInfo;

final class ChoiceDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    private final String[] items;

    ChoiceDialogListener(final MainActivity activity, String[] defaultItems) {
        this.activity = activity;
        items = defaultItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes both the stored type and items, so items must list the choices in the
        // dialog's order.
        PreferenceHelper.setAutoUpdateType(activity, which);
        LocationUtils.scheduleLocationAlarm(activity);
        ((ExtendedShowInfo) activity.settingsList.get(activity.settingsList.size() - 1))
                .setNote(items[which]);
        // The last entry of settingsList must be an ExtendedShowInfo, since the line above casts
        // to it; notifying the adapter redraws the new note.
        activity.settingsAdapter.notifyDataSetChanged();
        activity.periodDialog.dismiss();
    }
}
