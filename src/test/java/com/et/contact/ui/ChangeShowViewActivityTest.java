/*
 * Drives the tip-style screen under Robolectric with button clicks, touch events and key events,
 * then checks the preview view, the activity's fields and the values PreferenceHelper holds
 * afterwards. Each test starts from TestSupport.reset() and builds a fresh activity, so keys
 * stored by an earlier test do not carry over. The expected numbers record the screen's steps and
 * bounds: one top-left click takes the text size from 18 to 20, one bottom-left click gives a
 * padding of 17 by 8, and a centre flag with no saved value behaves as on.
 */
package com.et.contact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.et.contact.R;
import com.et.contact.ui.location.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangeShowViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Each click is handled before the next one starts; the tests use 30 clicks to be sure a value
     * has reached its bound.
     */
    private static void click(ChangeShowViewActivity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void previewOpensInTheSavedStyleAndCloseSavesEveryKey() {
        // A background id five past dab_bg is stored before the activity starts, so the preview
        // must load its drawable from the saved id rather than from a default.
        PreferenceHelper.setCurrentBgId(app, R.drawable.dab_bg + 5);
        ChangeShowViewActivity activity = Robolectric.setupActivity(ChangeShowViewActivity.class);
        // getCreatedFromResId reports which resource the background drawable was loaded from.
        assertEquals(R.drawable.dab_bg + 5, shadowOf(activity.floatView.getBackground()).getCreatedFromResId());
        assertEquals(18f, activity.floatView.getTextSize(), 0.01f);

        click(activity, R.id.btn_top_left, 1);
        click(activity, R.id.btn_bottom_left, 1);
        // The toggle flips the centre flag; with no saved value it starts on, so after one click
        // isShowCenter is saved as false.
        click(activity, R.id.toggleButton1, 1);
        assertEquals(20f, activity.floatView.getTextSize(), 0.01f);
        assertEquals(17, activity.floatView.getPaddingLeft());
        // Close writes every key, including left and top, and these must match the activity's
        // fields even though the preview was never dragged.
        click(activity, R.id.btn_close, 1);
        assertEquals(20, PreferenceHelper.getIntPref(app, "textSize"));
        assertEquals(17, PreferenceHelper.getIntPref(app, "framePaddingH"));
        assertEquals(8, PreferenceHelper.getIntPref(app, "framePaddingV"));
        assertEquals(activity.left, PreferenceHelper.getIntPref(app, "left"));
        assertEquals(activity.top, PreferenceHelper.getIntPref(app, "top"));
        assertFalse(PreferenceHelper.getBooleanPref(app, "isShowCenter"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sizeAndPaddingStopAtTheirBoundsAndTheCentreBoxCentres() {
        PreferenceHelper.saveBoolean(app, "isShowCenter", false);
        ChangeShowViewActivity activity = Robolectric.setupActivity(ChangeShowViewActivity.class);
        // Text size moves in steps of 2 from 18 and stops at 50 going up and at 10 going down, so
        // further clicks leave it unchanged.
        click(activity, R.id.btn_top_left, 30);
        assertEquals(50, activity.textSize);
        click(activity, R.id.btn_top_right, 30);
        assertEquals(10, activity.textSize);
        // Horizontal and vertical padding change together and stop at 82 by 34 going up and at 7
        // by 4 going down.
        click(activity, R.id.btn_bottom_left, 30);
        assertEquals(82, activity.framePaddingH);
        assertEquals(34, activity.framePaddingV);
        click(activity, R.id.btn_bottom_right, 30);
        assertEquals(7, activity.framePaddingH);
        assertEquals(4, activity.framePaddingV);

        // Centre was saved as off for this test, so one toggle turns it on and the left margin
        // becomes half of the screen width that the view leaves free.
        click(activity, R.id.toggleButton1, 1);
        assertTrue(activity.showCenter);
        int width = activity.floatView.getWidth();
        assertEquals((activity.screenWidth - width) / 2, ((LinearLayout.LayoutParams) activity.floatView.getLayoutParams()).leftMargin);
    }

    @Test
    public void dragMovesThePreviewWithinTheScreen() {
        PreferenceHelper.saveBoolean(app, "isShowCenter", false);
        ChangeShowViewActivity activity = Robolectric.setupActivity(ChangeShowViewActivity.class);
        // A down at (10,10) followed by a move to (40,70) is a drag of 30 right and 60 down, added
        // to the starting left and top that the assertions write as -1 and 50.
        activity.floatView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.floatView.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 40, 70, 0));
        assertEquals(-1 + 30, activity.left);
        assertEquals(50 + 60, activity.top);
        // A move far past the screen pins left at screenWidth minus viewWidth and keeps top within
        // screenHeight minus viewHeight; the layout margin follows left.
        activity.floatView.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_MOVE, 9000, 9000, 0));
        assertEquals(activity.screenWidth - activity.viewWidth, activity.left);
        assertTrue(activity.top <= activity.screenHeight - activity.viewHeight);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.floatView.getLayoutParams();
        assertEquals(activity.left, params.leftMargin);
        // A move far in the other direction clamps both coordinates at zero.
        activity.floatView.dispatchTouchEvent(MotionEvent.obtain(0, 3, MotionEvent.ACTION_MOVE, -9000, -9000, 0));
        assertEquals(0, activity.left);
        assertEquals(0, activity.top);
    }

    @Test
    public void backAfterAChangeAsksAndOnlyYesSaves() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        ChangeShowViewActivity activity = Robolectric.setupActivity(ChangeShowViewActivity.class);
        click(activity, R.id.btn_top_left, 1);
        // Back after a change opens a confirm dialog; the negative button finishes the activity
        // without saving, so textSize stays at 18.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog's click handling runs on the main looper, so the looper is drained before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(18, PreferenceHelper.getIntPref(app, "textSize"));

        activity = Robolectric.setupActivity(ChangeShowViewActivity.class);
        click(activity, R.id.btn_top_left, 1);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The positive button saves the changed size of 20 before finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(20, PreferenceHelper.getIntPref(app, "textSize"));
    }
}
