/*
 * Wraps interstitial ads behind AdTypeInterface as one lazily created instance that keeps one
 * InterstitialData per ad code id. loadAD parks ids in m_map_waitLoadAD until init supplies an
 * Activity, and init then replays each parked id through loadAD on the UI thread. With an Activity
 * present, loadAD builds the ad object and a new listener, stores them in m_map_ad and calls f().
 * Listener callbacks find their entry by listener identity and report load results and ad states
 * to AdManager, while showAD posts i() to the UI thread once checkADLoaded passes.
 */
package com.lanvaDex.ad_type;

import android.app.Activity;
import android.util.Log;

import b.b.d.b.a_2;
import b.b.d.b.m;
import b.b.e.b.c;

import com.ad.AdManager;
import com.ad.AdTypeInterface;
import com.lanvaDex.TopOnManip;

import java.util.HashMap;
import java.util.Map;

public class Interstitial implements AdTypeInterface{
    static final String TAG = "Interstitial";

    /**
     * Creates the instance on first call and returns that same object afterwards, so both maps and
     * m_activity are shared by every caller and by every listener callback.
     */
    public static Interstitial getInstance()
    {
        if(null == sInstance)
        {
            sInstance = new Interstitial();
        }
        return sInstance;
    }

    private Interstitial()
    {
        m_map_ad = new HashMap<>();
        m_map_waitLoadAD = new HashMap<>();
    }

    public static Interstitial sInstance = null;

    /**
     * One entry per id, added only after init, under the same string stored in the entry's
     * mAdCodeID.
     */
    private Map<String, InterstitialData> m_map_ad;

    /**
     * Scans values for a matching mAdCodeID; because loadAD stores each entry under its own id,
     * this gives the same result as a key lookup. Returns null for ids never loaded after init,
     * including ids still waiting in m_map_waitLoadAD.
     */
    private InterstitialData FindInterstitialData(String ad_code_id)
    {
        for (Map.Entry<String, InterstitialData> entry : m_map_ad.entrySet())
        {
            if(entry.getValue().mAdCodeID.equals(ad_code_id))
                return entry.getValue();
        }

        return null;
    }

    /**
     * Returned by adType and sent with every load result; RewardVideo uses 2 and Splash 6.
     */
    private static int m_ad_type = 1;

    /**
     * Null until init; loadAD checks it to choose between queuing and loading.
     */
    private Activity m_activity;

    // Loads requested before init() are queued here
    private Map<String, InterstitialData> m_map_waitLoadAD;

    @Override
    public int adType()
    {
        return m_ad_type;
    }

    /**
     * Sets m_activity before replaying, so each replayed loadAD loads instead of queuing again.
     * runOnUiThread runs the call at once when already on the UI thread and posts it otherwise.
     */
    @Override
    public void init(Activity context)
    {
        m_activity = context;
        for (Map.Entry<String, InterstitialData> entry : m_map_waitLoadAD.entrySet())
        {
            InterstitialData data = entry.getValue();
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAD(data.mAdCodeID);
                }
            });
        }
    }

    /**
     * Both return 0 and touch no ad; clicks and closes reach AdManager only through the listener.
     */
    @Override
    public int clickAD(String ad_code_id) {
        return 0;
    }

    @Override
    public int closeAD(String ad_code_id) {
        return 0;
    }

    /**
     * Example: loadAD("A") before init stores a placeholder with null ad and listener and returns
     * 0, and a second call for "A" overwrites it, so "A" is replayed once. After init the first
     * call creates and stores the entry; later calls reuse it and call f() again. Every path
     * returns 0, and outcomes come through the load callbacks.
     */
    @Override
    public int loadAD(final String ad_code_id)
    {
        Log.e(TAG, "loadInterstitialAD ad_code_id=" + ad_code_id);
        if(null == m_activity)
        {
            m_map_waitLoadAD.put(ad_code_id, new InterstitialData(ad_code_id, null, null));
            return 0;
        }

        InterstitialData data = FindInterstitialData(ad_code_id);

        if(null == data)
        {
            // Each entry gets its own listener, which is how callbacks are matched back to this
            // id.
            b.b.e.b.a_2 interstitial = new b.b.e.b.a_2(m_activity, ad_code_id);
            c listener =  Interstitial.new_ATInterstitialListener();
            interstitial.h(listener);
            data = new InterstitialData(ad_code_id, interstitial, listener);

            m_map_ad.put(ad_code_id, data);
        }

        // Called after the put, so any callback from here on can find the entry.
        data.mATInterstitial.f();

        return 0;
    }

    /**
     * True only when the entry exists and its d() returns true; both false cases are logged.
     */
    @Override
    public boolean checkADLoaded(String ad_code_id) {

        String str_error = null;
        InterstitialData data = FindInterstitialData(ad_code_id);

        if(null == data)
        {
            str_error = "find InterstitialData ad_code_id = " + ad_code_id + "not exist";
        }
        else if(data.mATInterstitial.d())
        {
            return true;
        }
        else
        {
            str_error = "mATInterstitial Loading!";
        }

        Log.e(TAG, str_error);

        return false;
    }

    /**
     * Returns 0 when i() was posted to the UI thread, not once the ad is on screen, and -1 when no
     * entry exists or checkADLoaded fails.
     */
    @Override
    public int showAD(String ad_code_id) {

        int ret = -1;

        String str_error = null;
        final InterstitialData data = FindInterstitialData(ad_code_id);

        if(null == data)
        {
            str_error = "find InterstitialData ad_code_id = " + ad_code_id + "not exist";
        }
        else if(checkADLoaded(ad_code_id))
        {
            ret = 0;
            // m_activity is set here, because entries enter m_map_ad only after loadAD ran with an
            // Activity.
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    data.mATInterstitial.i(m_activity);
                }
            });
        }
        else
        {
            str_error = "ad_code_id=" + ad_code_id + "not load";
        }

        if(null != str_error)
        {
            Log.e(TAG, str_error);
        }

        return ret;
    }

    /**
     * Matches by reference, so a callback resolves to the entry holding this exact listener; null
     * if it is not in m_map_ad.
     */
    private InterstitialData FindInterstitialDataByListener(c listener)
    {
        for (Map.Entry<String, InterstitialData> entry : m_map_ad.entrySet())
        {
            if(entry.getValue().m_listener == listener)
                return entry.getValue();
        }

        return null;
    }

    /**
     * Each call returns a new listener that reaches the instance through getInstance. Load
     * callbacks send 0 or -1, click, show and close become AdManager states, and the video
     * callbacks only log.
     */
    public static c new_ATInterstitialListener()
    {
        return new c() {

            @Override
            public void onInterstitialAdLoaded() {
                String str_error = null;
                InterstitialData data = getInstance().FindInterstitialDataByListener(this);

                if (null == data)
                {
                    str_error = "find InterstitialData not exist";
                }
                else
                {
                    AdManager.nativeNotifyAdLoadResult(TopOnManip.getInstance(), m_ad_type, data.mAdCodeID, 0);
                }

                if(null != str_error)
                    Log.e(TAG, str_error);
            }

            @Override
            public void onInterstitialAdLoadFail(m ATAdError) {

                Log.e(TAG, "onInterstitialAdLoadFail:" + ATAdError.c());
                InterstitialData data = getInstance().FindInterstitialDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "find InterstitialData not exist");
                }
                else
                {
                    AdManager.nativeNotifyAdLoadResult(TopOnManip.getInstance(), m_ad_type, data.mAdCodeID, -1);
                }
            }

            @Override
            public void onInterstitialAdClicked(a_2 ATAdInfo) {

                Log.e(TAG, "onInterstitialAdClicked");

                InterstitialData data = getInstance().FindInterstitialDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "onInterstitialAdClicked find InterstitialData not exist");
                }
                else
                {
                    AdManager.adStateCallBack(TopOnManip.getInstance(), data.mAdCodeID, AdManager.AD_STATE_CLICK);
                }
            }

            @Override
            public void onInterstitialAdShow(a_2 ATAdInfo) {

                Log.e(TAG, "onInterstitialAdShow");
                InterstitialData data = getInstance().FindInterstitialDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "onInterstitialAdShow find InterstitialData not exist");
                }
                else
                {
                    AdManager.adStateCallBack(TopOnManip.getInstance(), data.mAdCodeID, AdManager.AD_STATE_SHOW);
                }
            }

            @Override
            public void onInterstitialAdClose(a_2 ATAdInfo) {
                Log.e(TAG, "onInterstitialAdClose");
                InterstitialData data = getInstance().FindInterstitialDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "onInterstitialAdClose find InterstitialData not exist");
                }
                else
                {
                    AdManager.adStateCallBack(TopOnManip.getInstance(), data.mAdCodeID, AdManager.AD_STATE_CLOSE);
                }
            }

            @Override
            public void onInterstitialAdVideoStart(a_2 ATAdInfo) {
                Log.e(TAG, "onInterstitialAdVideoStart");
            }

            @Override
            public void onInterstitialAdVideoEnd(a_2 ATAdInfo) {
                Log.e(TAG, "onInterstitialAdVideoEnd");
            }

            @Override
            public void onInterstitialAdVideoError(m ATAdError) {
                Log.e(TAG, "onInterstitialAdVideoError:" + ATAdError.c());
            }
        };
    }

}
