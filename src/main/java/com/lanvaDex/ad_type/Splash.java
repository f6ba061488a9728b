/*
 * Wraps splash ads behind AdTypeInterface as one lazily created instance holding one SplashData
 * per ad code id. loadAD queues ids until init provides an Activity and then replays them on the
 * UI thread. After that it builds the splash object with its listener passed to the constructor
 * and calls c(). showAD draws into TopOnManip.m_layout through d() on the UI thread, and
 * onAdDismiss clears that layout before reporting the close to AdManager.
 */
package com.lanvaDex.ad_type;

import android.app.Activity;
import android.util.Log;

import b.b.d.b.a_2;
import b.b.d.b.m;
import b.b.g.b.b_2;

import com.ad.AdManager;
import com.ad.AdTypeInterface;
import com.lanvaDex.TopOnManip;

import java.util.HashMap;
import java.util.Map;

public class Splash implements AdTypeInterface{
    static final String TAG = "Splash";

    /**
     * Created on first call and shared afterwards by all callers and listener callbacks.
     */
    public static Splash getInstance()
    {
        if(null == sInstance)
        {
            sInstance = new Splash();
        }
        return sInstance;
    }

    private Splash()
    {
        m_map_ad = new HashMap<>();
        m_map_waitLoadAD = new HashMap<>();
    }

    public static Splash sInstance = null;

    private Map<String, SplashData> m_map_ad;

    /**
     * Linear scan on mAdCodeID; null for ids not loaded since init, including ones still queued.
     */
    private SplashData FindSplashData(String ad_code_id)
    {
        for (Map.Entry<String, SplashData> entry : m_map_ad.entrySet())
        {
            if(entry.getValue().mAdCodeID.equals(ad_code_id))
                return entry.getValue();
        }

        return null;
    }

    /**
     * Value returned by adType and sent with each load result for splash ads.
     */
    private static int m_ad_type = 6;
    private Activity m_activity;
    // Loads requested before init() are queued here
    private Map<String, SplashData> m_map_waitLoadAD;

    /**
     * Reference comparison, so each callback resolves to the entry that stored this exact
     * listener.
     */
    private SplashData FindSplashDataByListener(b_2 listener)
    {
        for (Map.Entry<String, SplashData> entry : m_map_ad.entrySet())
        {
            if(entry.getValue().mListener == listener)
                return entry.getValue();
        }

        return null;
    }

    /**
     * A new listener per call. onAdLoaded sends 0 and onNoAdError sends -1, while show, click and
     * dismiss map to AD_STATE_SHOW, AD_STATE_CLICK and AD_STATE_CLOSE.
     */
    public static b_2 new_ATSplashAdListener()
    {
        return new b_2() {

            @Override
            public void onAdLoaded() {
                Log.e(TAG, "onAdLoaded:");
                SplashData data = getInstance().FindSplashDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "find SplashData not exist");
                }
                else
                {
                    AdManager.nativeNotifyAdLoadResult(TopOnManip.getInstance(), m_ad_type, data.mAdCodeID, 0);
                }
            }

            @Override
            public void onNoAdError(m ATAdError) {
                Log.e(TAG, "onNoAdError:" + ATAdError.c());
                SplashData data = getInstance().FindSplashDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "find SplashData not exist");
                }
                else
                {
                    AdManager.nativeNotifyAdLoadResult(TopOnManip.getInstance(), m_ad_type, data.mAdCodeID, -1);
                }
            }

            @Override
            public void onAdShow(a_2 entity) {
                Log.e(TAG, "onAdShow:");
                SplashData data = getInstance().FindSplashDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "find SplashData not exist");
                }
                else
                {
                    AdManager.adStateCallBack(TopOnManip.getInstance(), data.mAdCodeID, AdManager.AD_STATE_SHOW);
                }
            }

            @Override
            public void onAdClick(a_2 entity) {
                Log.e(TAG, "onAdClick:");
                SplashData data = getInstance().FindSplashDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "find SplashData not exist");
                }
                else
                {
                    AdManager.adStateCallBack(TopOnManip.getInstance(), data.mAdCodeID, AdManager.AD_STATE_CLICK);
                }
            }

            @Override
            public void onAdDismiss(a_2 entity) {
                Log.e(TAG, "onAdDismiss:");
                SplashData data = getInstance().FindSplashDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "find SplashData not exist");
                }
                else
                {
                    // Empties the layout that showAD handed to d() before the close is reported.
                    TopOnManip.m_layout.removeAllViews();
                    AdManager.adStateCallBack(TopOnManip.getInstance(), data.mAdCodeID, AdManager.AD_STATE_CLOSE);
                }
            }
        };
    }

    @Override
    public int adType() {
        return m_ad_type;
    }

    /**
     * m_activity is set before the replay, so queued ids load instead of being queued again.
     */
    @Override
    public void init(Activity context)
    {
        m_activity = context;
        for (Map.Entry<String, SplashData> entry : m_map_waitLoadAD.entrySet())
        {
            SplashData data = entry.getValue();
            m_activity.runOnUiThread(new  Runnable() {
                @Override
                public void run() {
                    loadAD(data.mAdCodeID);
                }
            });
        }
    }

    @Override
    public int clickAD(String ad_code_id) {
        return 0;
    }

    @Override
    public int closeAD(String ad_code_id) {
        return 0;
    }

    /**
     * True only when the entry exists and its b() returns true; each false case is logged.
     */
    @Override
    public boolean checkADLoaded(String ad_code_id) {
        String str_error = null;
        SplashData data = FindSplashData(ad_code_id);
        if(null == data)
        {
            str_error = "find SplashData ad_code_id = " + ad_code_id + "not exist";
        }
        else if(data.mATSplashAd.b())
        {
            return true;
        }
        else
        {
            str_error = "mATSplashAd Loading!";
        }

        Log.e(TAG, str_error);

        return false;
    }

    /**
     * There is no separate null check: checkADLoaded returns false for a missing entry, so data
     * and m_activity are non-null once the Runnable is posted. Returns 0 after posting and -1
     * otherwise.
     */
    @Override
    public int showAD(final String ad_code_id) {
        final SplashData data = FindSplashData(ad_code_id);
        if(!checkADLoaded(ad_code_id))
        {
            Log.e(TAG, "ad_code_id=" + ad_code_id + "not load");
            return -1;
        }

        m_activity.runOnUiThread(new  Runnable() {

            @Override
            public void run() {
                data.mATSplashAd.d(m_activity, TopOnManip.m_layout);
            }
        });

        return 0;
    }

    /**
     * Before init, queues a null-filled placeholder under the id, replacing any earlier one, and
     * returns 0. After init, the first call creates the entry with its listener already inside the
     * constructor. Every call then runs c() on the entry and the static a() with the Activity, id
     * and null, and returns 0.
     */
    @Override
    public int loadAD(final String ad_code_id) {
        Log.e(TAG, "ad_code_id=" + ad_code_id);

        if(null == m_activity)
        {
            m_map_waitLoadAD.put(ad_code_id, new SplashData(ad_code_id, null, null));
            return 0;
        }

        SplashData data = FindSplashData(ad_code_id);

        if(null == data)
        {
            b_2 listener = new_ATSplashAdListener();
            b.b.g.b.a_2 splashAd = new b.b.g.b.a_2(m_activity, ad_code_id, listener);
            data = new SplashData(ad_code_id, splashAd, listener);

            m_map_ad.put(ad_code_id, data);
        }

        data.mATSplashAd.c();
        b.b.g.b.a_2.a(m_activity, ad_code_id, null);

        return 0;
    }
}
