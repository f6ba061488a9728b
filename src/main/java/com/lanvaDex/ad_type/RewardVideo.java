/*
 * Wraps rewarded video ads behind AdTypeInterface as one lazily created instance keyed by ad code
 * id. Before init supplies an Activity, loadAD only records ids in m_map_waitLoadAD, and init then
 * re-runs loadAD for each on the UI thread. After that, loadAD creates a b.b.f.b.a_2 and a new
 * listener per id, stores them as RewardVideoData in m_map_ad, and calls f() on each request.
 * Listener callbacks look their entry up by listener identity and forward load results and
 * playback states to AdManager, while showAD posts i() on the UI thread after checkADLoaded
 * succeeds.
 */
package com.lanvaDex.ad_type;

import android.app.Activity;
import android.util.Log;

import b.b.d.b.a_2;
import b.b.d.b.m;
import b.b.f.b.c;

import com.ad.AdManager;
import com.ad.AdTypeInterface;
import com.lanvaDex.TopOnManip;

import java.util.HashMap;
import java.util.Map;

public class RewardVideo implements AdTypeInterface {
    static final String TAG = "RewardVideo";

    /**
     * The first call creates the instance; every later call and every listener callback share it
     * and its maps.
     */
    public static RewardVideo getInstance()
    {
        if(null == sInstance)
        {
            sInstance = new RewardVideo();
        }
        return sInstance;
    }

    private RewardVideo()
    {
        m_map_ad = new HashMap<>();
        m_map_waitLoadAD = new HashMap<>();
    }

    public static RewardVideo sInstance = null;

    /**
     * Filled only by loadAD once m_activity is set, one entry per id under the id stored in
     * mAdCodeID.
     */
    private Map<String, RewardVideoData> m_map_ad;

    /**
     * Linear scan on mAdCodeID; returns null for ids not loaded since init, such as ones still
     * queued.
     */
    private RewardVideoData FindRewardVideoData(String ad_code_id)
    {
        for (Map.Entry<String, RewardVideoData> entry : m_map_ad.entrySet())
        {
            if(entry.getValue().mAdCodeID.equals(ad_code_id))
                return entry.getValue();
        }

        return null;
    }

    /**
     * Value returned by adType and sent with each load result for this type.
     */
    private static int m_ad_type = 2;
    private Activity m_activity;
    // Loads requested before init() are queued here
    private Map<String, RewardVideoData> m_map_waitLoadAD;

    /**
     * Identity comparison ties a callback to the one entry that stored this listener instance;
     * returns null otherwise.
     */
    private RewardVideoData FindRewardVideoDataByListener(c listener)
    {
        for (Map.Entry<String, RewardVideoData> entry : m_map_ad.entrySet())
        {
            if(entry.getValue().mListener == listener)
                return entry.getValue();
        }

        return null;
    }

    /**
     * A new listener per call, reaching the instance through getInstance rather than holding it.
     * Loaded sends 0 and failed sends -1, play start maps to AD_STATE_SHOW, play end to
     * AD_STATE_VIDEOCOMPLETE, closed to AD_STATE_CLOSE and clicked to AD_STATE_CLICK. Play failure
     * only logs, and onReward has an empty body.
     */
    public static c new_ATRewardVideoListener()
    {
        return new c() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG, "onRewardedVideoAdLoaded");
                RewardVideoData data = getInstance().FindRewardVideoDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "onRewardedVideoAdLoaded find RewardVideoData not exist");
                }
                else
                {
                    AdManager.nativeNotifyAdLoadResult(TopOnManip.getInstance(), m_ad_type, data.mAdCodeID, 0);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(m ATAdError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + ATAdError.c());
                RewardVideoData data = getInstance().FindRewardVideoDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "onRewardedVideoAdFailed find RewardVideoData not exist");
                }
                else
                {
                    AdManager.nativeNotifyAdLoadResult(TopOnManip.getInstance(), m_ad_type, data.mAdCodeID, -1);
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(a_2 ATAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayStart");
                RewardVideoData data = getInstance().FindRewardVideoDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "onRewardedVideoAdPlayStart find RewardVideoData not exist");
                }
                else
                {
                    AdManager.adStateCallBack(TopOnManip.getInstance(), data.mAdCodeID, AdManager.AD_STATE_SHOW);
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(a_2 ATAdInfo) {
                RewardVideoData data = getInstance().FindRewardVideoDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "onAdClose find RewardVideoData not exist");
                }
                else
                {
                    AdManager.adStateCallBack(TopOnManip.getInstance(), data.mAdCodeID, AdManager.AD_STATE_VIDEOCOMPLETE);
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(m ATAdError, a_2 ATAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + ATAdError.c());
            }

            @Override
            public void onRewardedVideoAdClosed(a_2 ATAdInfo) {
                RewardVideoData data = getInstance().FindRewardVideoDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "onAdClose find RewardVideoData not exist");
                }
                else
                {
                    AdManager.adStateCallBack(TopOnManip.getInstance(), data.mAdCodeID, AdManager.AD_STATE_CLOSE);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(a_2 ATAdInfo) {
                RewardVideoData data = getInstance().FindRewardVideoDataByListener(this);

                if(null == data)
                {
                    Log.e(TAG, "onAdVideoBarClick find RewardVideoData not exist");
                }
                else
                {
                    AdManager.adStateCallBack(TopOnManip.getInstance(), data.mAdCodeID, AdManager.AD_STATE_CLICK);
                }
            }

            @Override
            public void onReward(a_2 ATAdInfo) {

            }

        };
    }

    @Override
    public int adType() {
        return m_ad_type;
    }

    /**
     * Stores the Activity first so replayed loadAD calls take the loading path; on the UI thread
     * runOnUiThread runs each one immediately, on other threads it posts it.
     */
    @Override
    public void init(Activity context)
    {
        m_activity = context;
        for (Map.Entry<String, RewardVideoData> entry : m_map_waitLoadAD.entrySet())
        {
            RewardVideoData data = entry.getValue();
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAD(data.mAdCodeID);
                }
            });
        }
    }

    /**
     * Both return 0 without touching an ad; clicks and closes reach AdManager through the listener
     * callbacks.
     */
    @Override
    public int clickAD(String ad_code_id) {
        return 0;
    }

    @Override
    public int closeAD(String ad_code_id){
        return 0;
    }

    /**
     * True only for a stored entry whose d() returns true; a missing entry and a false d() are
     * logged separately.
     */
    @Override
    public boolean checkADLoaded(String ad_code_id) {
        String str_error = null;
        RewardVideoData data = FindRewardVideoData(ad_code_id);
        if(null == data)
        {
            str_error = "find RewardVideoData ad_code_id = " + ad_code_id + "not exist";
        }
        else if(data.mRewardVideoAd.d())
        {
            return true;
        }
        else
        {
            str_error = "mRewardVideoAd Loading!";
        }

        Log.e(TAG, str_error);

        return false;
    }

    /**
     * Returns 0 once i() is posted to the UI thread and -1 for a missing entry or a failed
     * checkADLoaded; later playback states arrive through the listener.
     */
    @Override
    public int showAD(final String ad_code_id) {

        int ret = -1;

        String str_error = null;

        final RewardVideoData data = FindRewardVideoData(ad_code_id);

        if(null == data)
        {
            str_error = "find RewardVideoData ad_code_id = " + ad_code_id + "not exist";
        }
        else if(checkADLoaded(ad_code_id))
        {
            ret = 0;
            // An entry exists only if loadAD ran after init, so m_activity is non-null here.
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    data.mRewardVideoAd.i(m_activity);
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
     * Example: loadAD("R") with no Activity records a null-filled placeholder under "R" and
     * returns 0, and repeat calls overwrite it. After init, the first call creates and stores ad
     * and listener; repeat calls reuse the entry and call f() again. All paths return 0.
     */
    @Override
    public int loadAD(final String ad_code_id) {
        Log.e(TAG, "ad_code_id=" + ad_code_id);

        if(null == m_activity)
        {
            m_map_waitLoadAD.put(ad_code_id, new RewardVideoData(ad_code_id, null, null));
            return 0;
        }

        RewardVideoData data = FindRewardVideoData(ad_code_id);
        if(null == data)
        {
            b.b.f.b.a_2 rewardVideoAd = new b.b.f.b.a_2(m_activity, ad_code_id);
            c listener = RewardVideo.new_ATRewardVideoListener();
            // The listener is attached before the entry is stored, and f() runs only after the
            // put, so callbacks after that can find the entry.
            rewardVideoAd.h(listener);

            data = new RewardVideoData(ad_code_id, rewardVideoAd, listener);
            m_map_ad.put(ad_code_id, data);
        }
        data.mRewardVideoAd.f();

        return 0;
    }
}
