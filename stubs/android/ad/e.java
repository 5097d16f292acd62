/*
 * Stand-in for the app-update and ad SDK's entry class, which no registry serves. It is not
 * rebuilt: the update check always finds no new version, there is no ad or update bar, and no
 * exit offer.
 */
package android.ad;

import android.app.Activity;
import android.content.Context;

public class e {
    private static e instance;

    public static e a(Context context) {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    /** Checks for a new app version; the stand-in reports 1, no new version. */
    public void a(Activity activity, bj callback) {
        callback.a(1);
    }

    /** Would show the app-update dialog. */
    public void a(Activity activity) {
    }

    /** Whether an app update is offered. */
    public boolean b() {
        return false;
    }

    /** The SDK's update and ad information; the stand-in has none. */
    public bu c() {
        return null;
    }

    /** Would show the SDK's offer screen. */
    public void f() {
    }

    /** Whether the SDK asks before the app exits. */
    public boolean h() {
        return false;
    }

    /** Asks before the app exits; the stand-in reports 0, leave. */
    public void a(Activity activity, br callback) {
        callback.a(0);
    }

    /** Whether the update bar is to be shown. */
    public boolean k() {
        return false;
    }

    /** Would open the SDK's update screen. */
    public static void b(Activity activity) {
    }
}
