/* Stand-in for the feedback SDK, which no registry serves: it opens no feedback screen. */
package com.feedback;

import android.content.Context;
import android.util.Log;

public class a_2 {
    /** Would open the feedback screen. */
    public static void a(Context context) {
        Log.i("feedback", "feedback screen requested");
    }
}
