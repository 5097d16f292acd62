/*
 * Closes the activity's more-menu, then calls com.feedback.a_2.a with the activity.
 */
package com.et.contact.ui;

import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {
    final MainActivity activity;

    FeedbackClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreMenu.dismiss();
        com.feedback.a_2.a(activity);
    }

}
