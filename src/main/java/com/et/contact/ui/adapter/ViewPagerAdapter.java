/*
 * Serves a fixed list of ready-made views as ViewPager pages, using each view itself as the page
 * key.
 */
package com.et.contact.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {

    // a list of page views
    private List views;
    private Context context;

    public ViewPagerAdapter(final Context context, final List v) {
        this.context = context;
        this.views = v;
    }

    /**
     * Removes the view for that position from the pager only; the list still holds it, so
     * instantiateItem can add it again.
     */
    @Override
    public final void destroyItem(final View container, final int position, final Object object) {
        ((ViewPager) container).removeView((View) this.views.get(position));
    }

    @Override
    public final void finishUpdate(final View container) {

    }

    @Override
    public final int getCount() {
        // A null list gives zero pages.
        return this.views != null ? this.views.size() : 0;
    }

    /**
     * Adds the page's view at index 0 of the pager and returns that same view, which
     * isViewFromObject then matches by identity.
     */
    @Override
    public final Object instantiateItem(final View container, final int position) {
        ((ViewPager) container).addView((View) this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        return view == (View) object;
    }

    @Override
    public final void restoreState(final Parcelable state, final ClassLoader loader) {

    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(final View container) {

    }
}
