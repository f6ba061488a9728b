/*
 * Holds one pending request as a listener plus a request code. checkPermissions filters out what
 * is already granted and answers true at once when nothing is missing; otherwise it asks the
 * system. onRequestPermissionsResult, fed from the activity, matches the code and clears the
 * pending listener. It may offer the system settings page when something was refused, and then
 * reports.
 */
package com.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for the permissions not yet granted and reports to one pending listener whether
 * all of them were granted.
 */
public class PermissionsUtils {
    private static final String TAG = "PermissionsUtils";

    private static PermissionsUtils mInstance = null;

    // When a permission is refused, offer to open the app's settings page
    public static boolean showSystemSetting = true;

    /**
     * Only one request is pending at a time. A second checkPermissions before the answer replaces
     * the first one's listener and code, so the first listener is never called.
     */
    private IPermissionsResult mPermissionsResult = null;
    private int mRequestCode = -1;

    public interface IPermissionsResult {
        void permissionsResult(boolean isAllGranted);
    }

    public static PermissionsUtils getInstance() {
        if (mInstance == null)
            mInstance = new PermissionsUtils();
        return mInstance;
    }

    public void checkPermissions(Activity context, int requestCode, String[] permissions, IPermissionsResult permissionsResult) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            // Activity.checkSelfPermission and requestPermissions need API level 23 or later.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        }

        Log.e(TAG, "checkPermissions requestCode:" + requestCode + " missing:" + missing);
        if (missing.isEmpty()) {
            // Answered synchronously on the caller's thread with no dialog; the pending listener
            // and code are left as they were.
            permissionsResult.permissionsResult(true);
            return;
        }

        mRequestCode = requestCode;
        mPermissionsResult = permissionsResult;
        context.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
    }

    public void onRequestPermissionsResult(final Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Answers that carry another code, or that arrive when nothing is pending, are dropped.
        if (mPermissionsResult == null || requestCode != mRequestCode)
            return;

        // Empty results mean the request was cancelled
        boolean isAllGranted = grantResults.length > 0;
        // Example: results {GRANTED, DENIED} turn false at the second entry and stop, while
        // {GRANTED, GRANTED} stay true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        Log.e(TAG, "onRequestPermissionsResult requestCode:" + requestCode + " isAllGranted:" + isAllGranted);

        IPermissionsResult permissionsResult = mPermissionsResult;
        // Cleared before the tip and the callback, so a duplicate answer is ignored and a new
        // request made from the callback sets its own listener.
        mPermissionsResult = null;

        if (!isAllGranted && showSystemSetting) {
            // The tip appears before the listener is called, and its button opens this app's
            // details page in the system settings.
            SDKManager.showTips("已禁用权限，请手动授予", "前往设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                }
            });
        }

        permissionsResult.permissionsResult(isAllGranted);
    }
}
