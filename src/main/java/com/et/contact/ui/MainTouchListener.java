/*
 * Records each touch's raw screen position in MainActivity. It sets menuShowing true when that
 * position lies within one menuButton width horizontally and one height vertically of touchStartX
 * and touchStartY, and false otherwise. It never consumes the event, so the view's normal
 * handling, clicks included, still runs.
 */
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
    public final boolean onTouch(View view, MotionEvent event)
    {
        activity.touchDownX = event.getRawX();
        activity.touchDownY = event.getRawY();
        float dx = Math.abs(activity.touchStartX - activity.touchDownX);
        float dy = Math.abs(activity.touchStartY - activity.touchDownY);
        int menuWidth = activity.menuButton.getWidth();
        int menuHeight = activity.menuButton.getHeight();

        if(dx >= 0 && dx <= menuWidth && dy >= 0 && dy <= menuHeight)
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
