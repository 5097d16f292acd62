/*
 * Touch listener for the more-menu popup: it closes the menu on a touch outside it and records
 * each event's raw screen coordinates on the activity.
 */
package com.et.contact.ui;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    PopupTouchListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            activity.moreMenu.dismiss();
        }
        activity.touchStartX = event.getRawX();
        activity.touchStartY = event.getRawY();
        // Returning false leaves the event unconsumed, so the view's normal handling still runs.
        return false;
    }

}
