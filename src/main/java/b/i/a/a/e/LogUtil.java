/*
 * Writes messages of the HTTP helper to logcat at error level.
 */
package b.i.a.a.e;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "OkHttp";

    public static void log(String msg) {
        Log.e(TAG, msg);
    }
}
