/*
 * Raises ChangeShowViewActivity's text size by 2 per click, sets exitConfirm and reapplies the
 * frame style. It acts only while the size is below 50, so 48 becomes 50 and then stops.
 */
package com.et.contact.ui;

import android.view.View;

final class IncreaseSizeListener implements View.OnClickListener {
    IncreaseSizeListener(ChangeShowViewActivity changeshowviewactivity)	{
        super();
        activity = changeshowviewactivity;
    }
    
    @Override
    public final void onClick(View view)
    {
        if(activity.textSize < 50)
        {
            activity.exitConfirm = true;
            activity.textSize += 2;
            activity.applyFrameStyle();
        }
    }

    final ChangeShowViewActivity activity;
}
