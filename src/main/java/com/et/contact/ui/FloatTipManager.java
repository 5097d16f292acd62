/*
 * Shows one floating text tip over other apps through the WindowManager, styled and placed from
 * saved preferences. A shared instance holds the application context; showTip first removes every
 * view recorded in the static views list, then adds a new TextView and records it there, so each
 * call replaces the previous tip. Use getInstance: the public no-argument constructor leaves
 * appContext null.
 */
package com.et.contact.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.et.contact.R;
import com.et.contact.ui.location.PreferenceHelper;

import java.util.LinkedList;

public final class FloatTipManager {
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static FloatTipManager instance = null;
    public Context appContext;
    public static TextView tipView = null;
    WindowManager windowManager;
    /**
     * Views currently added to the window, and the lock both methods hold; the list is raw, so
     * entries are cast back to View.
     */
    public static LinkedList views = new LinkedList<View>();

    public FloatTipManager() {
    }

    private FloatTipManager(Context ctx) {
        // Keeps the application context, which outlives any activity passed in.
        appContext = ctx.getApplicationContext();
    }
    
    /**
     * The first caller's context decides appContext; contexts passed later are ignored.
     */
    public static FloatTipManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new FloatTipManager(ctx);
        }
        return instance;
    }
    
    public void clearViews() {
        windowManager = (WindowManager)  appContext.getSystemService(Context.WINDOW_SERVICE);
        synchronized (views) {
            // poll removes the head each time, so the loop empties the list; an exception from
            // removeView, such as for a view no longer attached, is swallowed so the remaining
            // views are still removed.
            View v = (View) views.poll();
            while (v != null) {
                try {
                    windowManager.removeView(v);
                } catch (Exception e) {
                }
                v = (View) views.poll();
            }
        }
    }

    public void showTip(String text) {
        LayoutParams params;
        synchronized (views){
            // clearViews locks views again; Java monitors are reentrant, so the nested lock from
            // the same thread does not block.
            clearViews();
            // Density is truncated to an int, so 1.5 becomes 1. It scales the padding, which is in
            // pixels; the text size is in sp, which the system scales itself.
            int scale = (int) (appContext.getResources().getDisplayMetrics().density);
            // left and top become window x and y in pixels, textSize is passed as sp, and the
            // padding values are multiplied by the truncated density.
            int left = PreferenceHelper.getIntPref(appContext, "left");
            int top = PreferenceHelper.getIntPref(appContext, "top");
            boolean show_center = PreferenceHelper.getBooleanPref(appContext, "isShowCenter");
            int text_size = PreferenceHelper.getIntPref(appContext, "textSize");
            int frame_padding_h = PreferenceHelper.getIntPref(appContext, "framePaddingH");
            int frame_padding_v = PreferenceHelper.getIntPref(appContext, "framePaddingV");
            tipView = new TextView(appContext);
            tipView.setText(text);

            tipView.setTextColor(appContext.getResources().getColor(R.color.textview_text_color));

            tipView.setBackgroundResource(PreferenceHelper.getCurrentBgId(appContext));
            tipView.setTextSize(text_size);
            // For example, framePaddingH 10 gives 20 px on each side at density 2.0, but only 10
            // px at density 1.5.
            tipView.setPadding(frame_padding_h * scale, frame_padding_v * scale, frame_padding_h
                    * scale, frame_padding_v * scale);
            // Recorded before it is added, so the next showTip or clearViews removes it.
            views.add(tipView);
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            params = new LayoutParams();
            // TYPE_SYSTEM_ALERT draws above other apps and needs the SYSTEM_ALERT_WINDOW
            // permission.
            params.type = LayoutParams.TYPE_SYSTEM_ALERT;
            params.format = PixelFormat.RGBA_8888;
            // Not focusable and not touch-modal, so key input and touches outside the tip go to
            // whatever is underneath.
            params.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
            // A negative saved left or the center flag centers the tip horizontally and leaves x
            // at 0; otherwise x is the offset from the left edge, e.g. left -1 centers, left 40
            // places it 40 px from the left.
            if (left < 0 || show_center) {
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            } else {
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.x = left;
            }
            // top applies in both modes as the offset from the top edge.
            params.y = top;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // If adding fails, every recorded view is removed, the tip is recorded again and added
        // once more; a second failure propagates to the caller.
        try {
            windowManager.addView(tipView, params);
        } catch (Exception e) {
            clearViews();
            views.add(tipView);
            windowManager.addView(tipView, params);
        }

    }
}
