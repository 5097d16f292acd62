package com.et.contact.ui;

import android.view.MotionEvent;
import android.view.View;

final class MainTouchListener
    implements android.view.View.OnTouchListener
{
    MainTouchListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        activity.touchDownX = motionevent.getRawX();
        activity.touchDownY = motionevent.getRawY();
        float f = Math.abs(activity.touchStartX - activity.touchDownX);
        float f1 = Math.abs(activity.touchStartY - activity.touchDownY);
        int screenWidth = activity.menuButton.getWidth();
        int menuHeight = activity.menuButton.getHeight();

        if(f >= 0 && f <= screenWidth && f1 >= 0 && f1 <= menuHeight)
        {
            activity.menuShowing = true;
            return false;
        }
        else
        {
            activity.menuShowing = false;
            return false;
        }
    }

    final MainActivity activity;
}
