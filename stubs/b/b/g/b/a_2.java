/*
 * Stand-in for the TopOn ad SDK (not served, ad services are not rebuilt): a splash ad. A load
 * succeeds on the main looper (or fails while m.sFailLoads is set); a show puts a plain
 * placeholder into the container, reports show, then dismiss, and uses the ad up.
 */
package b.b.g.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import b.b.d.b.m;

public class a_2 {
    private static final String TAG = "ATSplashAd";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private final b_2 mListener;
    private boolean mReady = false;

    public a_2(Activity activity, String placementId, b_2 listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    // Extra settings of a placement; the stand-in only logs them
    public static void a(Context context, String placementId, Map<String, Object> extra) {
        Log.i(TAG, "placement " + placementId + " extra:" + extra);
    }

    // Loads
    public void c() {
        Log.i(TAG, "load " + mPlacementId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (m.sFailLoads) {
                    mListener.onNoAdError(new m("no fill: " + mPlacementId));
                    return;
                }
                mReady = true;
                mListener.onAdLoaded();
            }
        });
    }

    // Ready to show
    public boolean b() {
        return mReady;
    }

    // Shows in the container
    public void d(Activity activity, ViewGroup container) {
        Log.i(TAG, "show " + mPlacementId);
        mReady = false;
        TextView placeholder = new TextView(activity);
        placeholder.setText("AD");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x20, 0x40, 0x80));
        placeholder.setGravity(Gravity.CENTER);
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final b.b.d.b.a_2 info = new b.b.d.b.a_2(mPlacementId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdShow(info);
                mListener.onAdDismiss(info);
            }
        });
    }
}
