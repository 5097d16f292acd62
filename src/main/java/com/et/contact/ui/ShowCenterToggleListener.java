/*
 * Copies the checked state of the clicked CheckBox into showCenter and sets exitConfirm. Checking
 * the box also centers the frame at once, while unchecking leaves the frame where it is.
 */
package com.et.contact.ui;

import android.view.View;
import android.widget.CheckBox;

final class ShowCenterToggleListener implements View.OnClickListener {

    ShowCenterToggleListener(ChangeShowViewActivity changeshowviewactivity)
    {
        super();
        activity = changeshowviewactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showCenter = ((CheckBox)view).isChecked();
        activity.exitConfirm = true;
        if(activity.showCenter)
            activity.centerFrame();
    }

    final ChangeShowViewActivity activity;
}
