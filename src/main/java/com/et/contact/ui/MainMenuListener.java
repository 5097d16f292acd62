/*
 * Reacts to a status code passed to a(int): 0 and 3 finish the activity, 1 and 2 call methods of
 * android.ad.e with the activity or its application context, and other codes do nothing.
 */
package com.et.contact.ui;

import android.ad.br;
import android.content.Context;

final class MainMenuListener implements br {
    final MainActivity activity;

    MainMenuListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int status) {
        switch (status) {
            case 0:
                activity.finish();
                break;
            case 1:
                android.ad.e.a((Context) activity).f();
                break;
            case 2:
                android.ad.e.a(activity.getApplicationContext());
                android.ad.e.b(activity);
                break;
            case 3:
                activity.finish();
                break;
        }
    }

}
