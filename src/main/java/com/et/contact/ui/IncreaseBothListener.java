/*
 * Grows the frame padding of ChangeShowViewActivity by 5 horizontally and 2 vertically per click,
 * sets exitConfirm and reapplies the style. It acts only while the horizontal padding is below 80,
 * so 75 becomes 80 and further clicks do nothing.
 */
package com.et.contact.ui;

import android.view.View;

final class IncreaseBothListener implements View.OnClickListener{

    IncreaseBothListener(ChangeShowViewActivity changeshowviewactivity)
    {
        super();
        activity = changeshowviewactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.framePaddingH < 80)
        {
            activity.exitConfirm = true;
            activity.framePaddingH += 5;
            activity.framePaddingV += 2;
            activity.applyFrameStyle();
        }
    }

    final ChangeShowViewActivity activity;
}
