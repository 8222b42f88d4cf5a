/*
 * Holds shared static state and a connectivity check. exitAppLists and strURLExitHalf are plain
 * mutable statics that outlive any one screen, and the tests overwrite them. CheckNet asks
 * ConnectivityManager for the active network.
 */
package ind.ultrasoundscanner.parser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class Utils {
    /** The last app list received, reused when the exit screen opens again. */
    public static ArrayList<AppList> exitAppLists = new ArrayList<AppList>();

    /** The more-apps list; by default stubs/more-apps served on this machine. */
    public static String strURLExitHalf = "http://localhost:8000/apps.json";

    /** True when there is an active, connected network. */
    public static boolean CheckNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null and counts as offline; the tests make the device offline by
        // setting the active network info to null.
        return netInfo != null && netInfo.isConnected();
    }
}
