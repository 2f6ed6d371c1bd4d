/*
 * Stand-in for Google Mobile Ads (not served): the client logger.
 */
package M1;

import android.util.Log;

public final class j_2 {
    public static void j(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }

    public static void d(String message) {
        Log.d("Ads", message);
    }
}
