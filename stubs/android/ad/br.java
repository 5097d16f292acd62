/* Stand-in for the app-update SDK's exit-offer callback, which no registry serves. */
package android.ad;

public interface br {
    void a(int status);
}
