/*
 * Stand-in for the AppLog analytics SDK's game report helper (not served under these names): each
 * call writes what it would report to the log.
 */
package com.bytedance.applog;

import android.util.Log;

public class b_2 {

    // Register
    public static void b(String method, boolean isSuccess) {
        Log.i(a_2.TAG, "register method=" + method + " isSuccess=" + isSuccess);
    }

    // Purchase
    public static void a(String contentType, String contentName, String contentId, int contentNumber,
                         String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i(a_2.TAG, "purchase contentType=" + contentType + " contentName=" + contentName + " contentId=" + contentId
                + " contentNumber=" + contentNumber + " paymentChannel=" + paymentChannel + " currency=" + currency
                + " isSuccess=" + isSuccess + " currencyAmount=" + currencyAmount);
    }
}
