/*
 * Lowers ChangeShowViewActivity's text size by 2 per click, sets exitConfirm and reapplies the
 * frame style. It acts only above 10, so 12 becomes 10 and stops there.
 */
package com.et.contact.ui;

import android.view.View;

final class DecreaseSizeListener implements View.OnClickListener {

    DecreaseSizeListener(ChangeShowViewActivity changeshowviewactivity)
    {
        super();
        activity = changeshowviewactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	if(activity.textSize > 10)
        {	
            activity.exitConfirm = true;
            activity.textSize -= 2;
            activity.applyFrameStyle();
        }
    }

    final ChangeShowViewActivity activity;
}
