/*
 * Lets the user drag the preview view across the ChangeShowViewActivity screen. On ACTION_DOWN it
 * records the view's size, the finger position and the status bar height; on each ACTION_MOVE it
 * adds the finger's movement to left and top, clamps both to the screen and applies them as
 * margins. Horizontal position stays fixed when showCenter is set. It reads and writes fields on
 * both activity references, activity and host.
 */
package com.et.contact.ui;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

final class ViewDragListener implements View.OnTouchListener {
    final ChangeShowViewActivity activity;
    ChangeShowViewActivity host;
    DisplayMetrics metrics;
    /**
     * Top of the visible display frame, taken on each ACTION_DOWN and used as the status bar
     * height when clamping top.
     */
    int statusBarTop;

    ViewDragListener(final ChangeShowViewActivity activity, final ChangeShowViewActivity host,
            final DisplayMetrics metrics) {
        this.activity = activity;
        this.host = host;
        this.metrics = metrics;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                host.exitConfirm = true;
                // Size is read at press time, so the clamps below use the view's current
                // dimensions.
                activity.viewWidth = activity.floatView.getWidth();
                activity.viewHeight = activity.floatView.getHeight();

                // In center mode centerFrame is called before the drag starts.
                if (activity.showCenter) {
                    activity.centerFrame();
                }

                // Raw coordinates are relative to the screen, so the steps below are not disturbed
                // by the view moving under the finger.
                host.lastTouchX = (int) event.getRawX();
                host.lastTouchY = (int) event.getRawY();
                // 获取状态栏高度
                Rect frame = new Rect();
                host.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                statusBarTop = frame.top;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each step is the change since the previous event, not since the press; lastTouch
                // is updated right after, so no movement is added twice, e.g. raw x 100 then 130
                // gives xstep 30.
                int xstep = (int) event.getRawX() - host.lastTouchX;
                int ystep = (int) event.getRawY() - host.lastTouchY;

                host.lastTouchX = (int) event.getRawX();
                host.lastTouchY = (int) event.getRawY();

                if (!host.showCenter) {
                    host.left += xstep;
                    // Keeps left within 0 to screenWidth - viewWidth; e.g. width 480, view 200,
                    // left 300 becomes 280. If the view is wider than the screen, the upper clamp
                    // runs second and wins.
                    if (host.left < 0) {
                        host.left = 0;
                    }
                    if (host.left > (host.screenWidth - host.viewWidth)) {
                        host.left = host.screenWidth - host.viewWidth;
                    }
                }
                // top moves in both modes and is kept within 0 to screenHeight - statusBarTop -
                // viewHeight, e.g. 800 - 38 - 100 = 662.
                host.top += ystep;
                if (host.top < 0) {
                    host.top = 0;
                }
                if (host.top > host.screenHeight - statusBarTop - host.viewHeight) {
                    host.top = host.screenHeight - statusBarTop - host.viewHeight;
                }

                // New LinearLayout params are set on each move, so the margins act as the view's
                // position inside its parent.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = host.left;
                layoutParams.topMargin = host.top;
                host.floatView.setLayoutParams(layoutParams);
                break;
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
