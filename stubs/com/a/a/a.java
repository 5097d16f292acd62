/* Stand-in for the analytics SDK, which no registry serves: it records nothing. */
package com.a.a;

import android.content.Context;

public class a {
    /** Would record that a screen was left. */
    public static void a(Context context) {
    }

    /** Would record that a screen was shown. */
    public static void b(Context context) {
    }

    /** Would record that the app started. */
    public static void c(Context context) {
    }
}
