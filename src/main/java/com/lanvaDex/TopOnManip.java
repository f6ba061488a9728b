/*
 * An ad plug-in built on SDKClass. When the activity starts, it lays a full-screen RelativeLayout
 * over the content, reads its ad list from the local config under its own tag, and initialises its
 * interstitial, rewarded-video and splash handlers. It registers itself with AdManager only after
 * the server config has finished. From then on, AdManager reads the ad data, the type objects and
 * the event names through the AdInterface getters. The instance and the layout are static, so
 * other classes reach them without a reference.
 */
package com.lanvaDex;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ad.AdInterface;
import com.ad.AdManager;
import com.ad.AdTypeInterface;
import com.lanvaDex.ad_type.Interstitial;
import com.lanvaDex.ad_type.RewardVideo;
import com.lanvaDex.ad_type.Splash;
import com.manager.SDKManager;
import com.manager.service.SDKClass;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The TopOn ad plug-in: reads its ads from project.json and hands them to AdManager.
 */
public class TopOnManip extends SDKClass implements AdInterface {
    private static final String TAG = "TopOnManip";

    private static TopOnManip sInstance = null;

    // The container the splash ad is shown in, laid over the game view
    public static RelativeLayout m_layout = null;

    private Map<String, AdManager.AdData> m_adDatas = new LinkedHashMap<String, AdManager.AdData>();
    private List<AdTypeInterface> m_adTypeObjs = new ArrayList<AdTypeInterface>();

    public TopOnManip() {
        // Each construction replaces the static instance, so getInstance returns the most recently
        // created plug-in, or null before any exists.
        sInstance = this;
    }

    // The instance SDKManager created by name
    public static TopOnManip getInstance() {
        return sInstance;
    }

    @Override
    public void activityInit(Context context) {
        Activity activity = (Activity) context;

        // Added as an extra content view over the existing ones, filling the parent both ways;
        // startShowAd later raises it above them.
        m_layout = new RelativeLayout(activity);
        activity.addContentView(m_layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        try {
            JSONObject cfg = SDKManager.getInstance().getLocalCfg(TAG);
            // Returning here also skips creating and initialising the ad type objects below,
            // leaving both collections empty.
            if (cfg == null) {
                Log.e(TAG, "read" + TAG + " not exist");
                return;
            }

            JSONArray ads = cfg.getJSONArray("ads");
            for (int i = 0; i < ads.length(); ++i) {
                JSONObject ad = ads.getJSONObject(i);
                // getString, getInt and getBoolean throw on a missing or mistyped key, which ends
                // the loop for this ad and all later ones. The raw JSON object is also kept on the
                // AdData.
                AdManager.AdData adData = new AdManager.AdData(ad.getString("ad_code_id"), ad.getString("ad_name"),
                        ad.getInt("ad_type"), ad.getInt("weight"), ad.getBoolean("isPreload"), ad);
                JSONArray actions = ad.getJSONArray("bind_actions");
                for (int j = 0; j < actions.length(); ++j) {
                    adData.bind_actions.add(actions.getString(j));
                }
                // Keyed by ad code id in insertion order. A repeated id replaces the earlier
                // entry's value but keeps the earlier position.
                m_adDatas.put(adData.ad_code_id, adData);
                Log.e(TAG, "add ad:" + adData.ad_name + " ad_code_id:" + adData.ad_code_id + " ad_type:" + adData.ad_type);
            }
        } catch (Exception e) {
            // A failure partway keeps the ads already added, and execution still goes on to create
            // the ad types.
            e.printStackTrace();
            Log.e(TAG, "Exception:" + e);
        }

        // The list keeps this order (interstitial, rewarded video, splash), and each is
        // initialised with the same activity.
        m_adTypeObjs.add(Interstitial.getInstance());
        m_adTypeObjs.add(RewardVideo.getInstance());
        m_adTypeObjs.add(Splash.getInstance());
        for (AdTypeInterface adTypeObj : m_adTypeObjs) {
            adTypeObj.init(activity);
        }
    }

    // Registered once the server config is known, so the server can close ads by version
    @Override
    public void loadServerCfgFinish() {
        Log.e(TAG, "loadServerCfgFinish");
        AdManager.AddAdObj(this);
    }

    @Override
    public Map<String, AdManager.AdData> getAdDatas() {
        return m_adDatas;
    }

    @Override
    public List<AdTypeInterface> getAdTypeObjs() {
        return m_adTypeObjs;
    }

    @Override
    public String getAdStateTypeEventName() {
        return "topon_ad_state_";
    }

    @Override
    public String getAdLoadResultEventName() {
        return "topon_ad_load_result";
    }

    @Override
    public String getClassName() {
        return TAG;
    }

    @Override
    public void startShowAd() {
        SDKManager.getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because it changes the z-order of views.
                m_layout.bringToFront();
            }
        });
    }
}
