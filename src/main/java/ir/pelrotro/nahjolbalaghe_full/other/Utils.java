/*
 * Reports whether the device's Android API level is at least Honeycomb, or at least Ice Cream
 * Sandwich.
 */
package ir.pelrotro.nahjolbalaghe_full.other;

import android.os.Build;

public class Utils {

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasICS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
