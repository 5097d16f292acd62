/* Stand-in for the app-update SDK's update information, which no registry serves. */
package android.ad;

public class bu {
    /** The download address of the app's newest package. */
    public String c;
}
