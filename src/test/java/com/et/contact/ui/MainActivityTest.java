package com.et.contact.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static int tabColor(MainActivity activity, int tabId) {
        return ((TextView) activity.findViewById(tabId)).getCurrentTextColor();
    }

    @Test
    public void tabsSelectPagesAndTheThirdHidesTheBadgeForGood() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int selected = activity.getResources().getColor(R.color.tab_selected);
        int normal = activity.getResources().getColor(R.color.tab_normal);
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals(selected, tabColor(activity, R.id.btn_area));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.badge).getVisibility());

        activity.findViewById(R.id.btn_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals(selected, tabColor(activity, R.id.btn_my));
        assertEquals(normal, tabColor(activity, R.id.btn_area));

        activity.findViewById(R.id.btn_zone).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.badge).getVisibility());
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.badge).getVisibility());
    }
}
