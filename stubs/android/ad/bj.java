/* Stand-in for the app-update SDK's update-check callback, which no registry serves. */
package android.ad;

public interface bj {
    void a(int status);
}
