package com.et.contact.ui;

import android.support.v4.view.ViewPager;

import com.et.contact.R;

/**
 * Keeps the tab buttons in step with the ViewPager by passing the button id matching each newly
 * selected page to applyTheme; scroll callbacks are ignored.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Pages 0, 1 and 2 map to btn_area, btn_sim and btn_zone; any other index, including 3,
        // maps to btn_my.
        if (arg0 == 0) {
            activity.applyTheme(R.id.btn_area);
        } else if (arg0 == 1) {
            activity.applyTheme(R.id.btn_sim);
        } else if (arg0 == 2) {
            activity.applyTheme(R.id.btn_zone);
        } else {
            activity.applyTheme(R.id.btn_my);
        }
    }

}
