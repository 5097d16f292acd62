/*
 * On each click, passes MainActivity first to android.ad.e.a and then to android.ad.e.b.
 */
package com.et.contact.ui;

import android.content.Context;
import android.view.View;

final class UpdateClickListener
    implements android.view.View.OnClickListener
{

    UpdateClickListener(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    @Override
    public final void onClick(View view)
    {
        android.ad.e.a((Context) activity);
        android.ad.e.b(activity);
    }

    final MainActivity activity;
}
