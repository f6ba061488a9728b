/*
 * Stand-in for the AppLog analytics SDK (not served under these names): each call writes what it
 * would report to the log.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class a_2 {
    static final String TAG = "AppLog";

    // Init
    public static void n(Context context, l config) {
        Log.i(TAG, "init " + config);
    }

    // Event with parameters
    public static void r(String event, JSONObject params) {
        Log.i(TAG, "onEventV3 " + event + " " + params);
    }

    // Page paused
    public static void s(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    // Page resumed
    public static void t(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    // User id
    public static void x(String userUniqueId) {
        Log.i(TAG, "setUserUniqueID " + userUniqueId);
    }
}
