/*
 * Stand-in for the TopOn ad SDK (not served, ad services are not rebuilt): a rewarded video ad. A
 * load succeeds on the main looper (or fails while m.sFailLoads is set); a show plays at once:
 * play start, play end, reward, closed, and uses the ad up.
 */
package b.b.f.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import b.b.d.b.m;

public class a_2 {
    private static final String TAG = "ATRewardVideoAd";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private c mListener;
    private boolean mReady = false;

    public a_2(Context context, String placementId) {
        mPlacementId = placementId;
    }

    // Sets the listener
    public void h(c listener) {
        mListener = listener;
    }

    // Loads
    public void f() {
        Log.i(TAG, "load " + mPlacementId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (m.sFailLoads) {
                    mListener.onRewardedVideoAdFailed(new m("no fill: " + mPlacementId));
                    return;
                }
                mReady = true;
                mListener.onRewardedVideoAdLoaded();
            }
        });
    }

    // Ready to show
    public boolean d() {
        return mReady;
    }

    // Shows
    public void i(Activity activity) {
        Log.i(TAG, "show " + mPlacementId);
        // All four fire at once; TopOn spaces them over the video's playback and the user's
        // closing.
        mReady = false;
        final b.b.d.b.a_2 info = new b.b.d.b.a_2(mPlacementId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onRewardedVideoAdPlayStart(info);
                mListener.onRewardedVideoAdPlayEnd(info);
                mListener.onReward(info);
                mListener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
