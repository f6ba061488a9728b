/*
 * Coordinates ad loading and display across registered providers, each holding a map of AdData
 * entries and a list of per-type handlers. Registering the first provider reads config to decide
 * whether ads are open, and may start a preload chain in which each finished load calls loadNextAd
 * to start the next. A show request picks a provider by weighted random among those whose ad for
 * the action is loaded, then dispatches to the handler whose adType equals the entry's ad_type.
 * Events go to StatisticsManager and, when callback names are set, to SDKManager.evalString as
 * script call strings. All state is static and shared.
 */
package com.ad;

import android.graphics.Point;
import android.util.Log;
import android.widget.RelativeLayout;

import com.manager.SDKManager;
import com.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {
    static private final String TAG = "AdManager";
    /**
     * One configured ad slot. Preload entries are loaded ahead of time; the others load when
     * shown. isStartLoad is set when a load is issued and cleared by any state callback.
     * alreadyLoadCount counts loads issued by doLoadAd, not successful ones.
     */
    public static class AdData{
        public String ad_code_id;
        public String ad_name;
        public int ad_type;
        public int weight;
        public boolean isPreload;
        public boolean isStartLoad;
        public JSONObject cfg;
        /**
         * Action names resolved by FindAdDataByAction; if several entries bind one action, the
         * first in map iteration order wins.
         */
        public Set<String> bind_actions;
        /**
         * Both are set by showAD and read back when a state callback or a finished on-demand load
         * reports on the entry.
         */
        public String adStateCallBack;
        public String action;
        public int alreadyLoadCount; //广告加载次数，默认0

        public AdData(String _ad_code_id, String _ad_name, int _ad_type, int _weight, boolean _isPreload, JSONObject _cfg)
        {
            ad_code_id = _ad_code_id;
            ad_name = _ad_name;
            ad_type = _ad_type;
            weight = _weight;
            isPreload = _isPreload;
            cfg = _cfg;
            isStartLoad = false;
            bind_actions = new HashSet<String>();
            adStateCallBack = null;
            action = null;
            alreadyLoadCount = 0;
        }

    };

    /**
     * Providers in registration order, which sets the order loadNextAd tries them and the order
     * broadcasts reach them.
     */
    private static List<AdInterface> mAdObjs = new ArrayList<AdInterface>();

    /**
     * Values passed to adStateCallBack and forwarded to the script callback; in this class, only
     * CLOSE and LOADFAIL change behaviour.
     */
    public static int AD_STATE_SHOW = 1;			//弹出
    public static int AD_STATE_CLOSE = 2;		//关闭
    public static int AD_STATE_CLICK = 3;			//点击
    public static int AD_STATE_VIDEOCOMPLETE = 4;	//视频完成
    public static int AD_STATE_SKIPPEDVIDEO = 5;		//跳过视频
    public static int AD_STATE_NOTSUPPORT = 6;		//不支持
    public static int AD_STATE_LOADFAIL = 7; //加载失败

    /**
     * Stays false until initAd runs on the first registration, so isOpen reports false before any
     * provider is added.
     */
    public static boolean mIsOpen = false;

    /**
     * Preloading starts only when ads are open and no entry of any provider has had a load issued.
     * For example, a second provider registered after the first has issued one load (sum 1) starts
     * nothing, because the chain driven by adLoadEnd reaches it later.
     */
    public static void AddAdObj(AdInterface obj)
    {
        mAdObjs.add(obj);

        if (mAdObjs.size() == 1)
        {
            initAd();
        }

        if (!isOpen())
        {
            return ;
        }

        int cnt = 0;
        for (AdInterface adObj : mAdObjs) {
            Map<String, AdData> adDatas = adObj.getAdDatas();
            for (Map.Entry<String, AdData> entry : adDatas.entrySet())
            {
                AdData ad_data = entry.getValue();
                cnt += ad_data.alreadyLoadCount;
            }
        }

        if (cnt == 0)
        {
            loadNextAd();
        }
    }

    /**
     * Returns null when no entry binds the action; every by-action caller turns that into -1 or
     * false.
     */
    public static AdData FindAdDataByAction(AdInterface adObj, String action)
    {
        Map<String, AdData> adDatas = adObj.getAdDatas();
        for ( Map.Entry<String, AdData> entry : adDatas.entrySet() )
        {
            AdData adData = entry.getValue();

            if( adData.bind_actions.contains(action))
            {
                return adData;
            }
        }
        return null;
    }

    public static AdData FindAdDataByAdCodeID(AdInterface adObj, String ad_code_id)
    {
        Map<String, AdData> adDatas = adObj.getAdDatas();
        for ( Map.Entry<String, AdData> entry : adDatas.entrySet() )
        {
            AdData adData = entry.getValue();

            if( adData.ad_code_id.equals(ad_code_id) )
            {
                return adData;
            }
        }
        return null;
    }

    /**
     * Script function names; while null, only the log line is produced.
     */
    private static String m_adLoadStartCallback = null;
    private static String m_adLoadEndCallback = null;

    public static void setAdLoadStartCallback(String callback) { m_adLoadStartCallback = callback; }
    public static void setAdLoadEndCallback(String callback) { m_adLoadEndCallback = callback;}

    public static void adLoadStart(int adType, String adCodeID, String ad_name, String sdkName)
    {
        Log.e(TAG, "adLoadStart adType:" + adType + " ad_code_id:" + adCodeID + " ad_name:" + ad_name + " sdkName:" + sdkName);

        if(m_adLoadStartCallback != null)
        {
            // With callback onStart, this yields a call such as onStart(6, "c1", "n1", "Sdk"),
            // with the three strings wrapped in double quotes.
            String s = String.format("%s(%d, \"%s\", \"%s\", \"%s\");", m_adLoadStartCallback, adType, adCodeID, ad_name, sdkName);
            SDKManager.getInstance().evalString(s);
        }
    }

    /**
     * Every completion, success or failure, calls loadNextAd afterwards, and that is what keeps
     * the preload chain moving.
     */
    public static void adLoadEnd(int adType, String adCodeID, String ad_name, String sdkName, int error)
    {
        Log.e(TAG, "adLoadEnd adType:" + adType + " ad_code_id:" + adCodeID + " ad_name:" + ad_name + " sdkName:" + sdkName + " error:" + error);

        if(m_adLoadEndCallback != null)
        {
            String s = String.format("%s(%d, \"%s\", \"%s\", \"%s\", %d);", m_adLoadEndCallback, adType, adCodeID, ad_name, sdkName, error);
            SDKManager.getInstance().evalString(s);
        }

        // 加载下一个
        loadNextAd();
    }

    /**
     * Sends a statistics event named by the provider's prefix with ad_type appended, then calls
     * the script callback saved by showAD. Clearing isStartLoad lets a later show of an on-demand
     * entry issue a fresh load. A closed preload entry is reloaded at once so it is ready for the
     * next show.
     */
    public static void adStateCallBack(AdInterface adObj, String ad_code_id, int state)
    {
        Log.e(TAG, "adStateCallBack, ad_code_id = " + ad_code_id + "state = " + state);
        AdData adData = FindAdDataByAdCodeID(adObj, ad_code_id);
        if (adData == null)
        {
            Log.e(TAG, "find ad_code_id = " + ad_code_id + " not exist");
            return ;
        }

        // sendArgsEvent takes no arguments of its own, so the clear and append steps must come
        // right before it.
        StatisticsManager.clearArgs();
        StatisticsManager.appendArg("ad_name", adData.ad_name);
        StatisticsManager.appendArg("action", adData.action);
        StatisticsManager.appendArg("state", state + "");

        StatisticsManager.sendArgsEvent(adObj.getAdStateTypeEventName() + adData.ad_type);

        if (adData.adStateCallBack != null)
        {
            String s = String.format("%s(%d, %d, \"%s\", \"%s\", \"%s\");", adData.adStateCallBack, state, adData.ad_type, ad_code_id, adData.ad_name, adObj.getClassName());
            SDKManager.getInstance().evalString(s);
        }

        adData.isStartLoad = false;

        if (adData.isPreload && state == AD_STATE_CLOSE) {
            //! 关闭广告直接再次加载
            doLoadAd(adObj, adData);
        }
    }

    /**
     * An on-demand entry that is not loading reports true, since it loads at show time. Otherwise,
     * the first handler with a matching adType answers; if none matches, the result stays true. A
     * preload entry found unloaded and not loading gets a load started, so polling this also
     * refills the cache.
     */
    public static boolean checkADLoaded(AdInterface adObj, String action)
    {
        Log.e(TAG, "checkADLoaded action = " + action);
        AdData adData = FindAdDataByAction(adObj, action);
        if (adData == null)
        {
            Log.e(TAG, "find action = " + action + " not exist");
            return false;
        }

        if (!adData.isPreload && !adData.isStartLoad)
        {
            return true;
        }

        boolean bLoaded = true;
        for (AdTypeInterface adTypeObj: adObj.getAdTypeObjs()) {
            if (adData.ad_type != adTypeObj.adType())
            {
                continue;
            }

            bLoaded = adTypeObj.checkADLoaded(adData.ad_code_id);
            break;
        }

        if (!bLoaded && adData.isPreload && !adData.isStartLoad)
        {
            doLoadAd(adObj, adData);
        }

        return bLoaded;
    }


    /**
     * Returns the first matching handler's code, or -1 when the action or a handler for its
     * ad_type is missing.
     */
    public static int clickAD(AdInterface adObj, String action)
    {
        Log.e(TAG, "clickAD, action = " + action);
        AdData adData = FindAdDataByAction(adObj, action);
        if (adData == null)
        {
            Log.e(TAG, "find action = " + action + " not exist");
            return -1;
        }


        for (AdTypeInterface adTypeObj: adObj.getAdTypeObjs()) {
            if (adData.ad_type != adTypeObj.adType())
            {
                continue;
            }

            return adTypeObj.clickAD(adData.ad_code_id);
        }
        Log.e(TAG, "not support ad_type = " + adData.ad_type + " close");

        return -1;
    }

    /**
     * Broadcasts to every provider, ignores the individual results and always returns 0;
     * closeAD(String) follows the same pattern.
     */
    public static int clickAD(String action)
    {
        Log.e(TAG, "clickAD action =" + action);
        for (AdInterface adObj : mAdObjs) {
            clickAD(adObj, action);
        }
        return 0;
    }

    public static int closeAD(AdInterface adObj, String action)
    {
        Log.e(TAG, "closeAD, action = " + action);
        AdData adData = FindAdDataByAction(adObj, action);
        if (adData == null)
        {
            Log.e(TAG, "find action = " + action + " not exist");
            return -1;
        }

        for (AdTypeInterface adTypeObj: adObj.getAdTypeObjs()) {
            if (adData.ad_type != adTypeObj.adType())
            {
                continue;
            }

            return adTypeObj.closeAD(adData.ad_code_id);
        }
        Log.e(TAG, "not support ad_type = " + adData.ad_type + " close");

        return -1;
    }

    public static int closeAD(String action)
    {
        Log.e(TAG, "closeAD action =" + action);
        for (AdInterface adObj : mAdObjs) {
            closeAD(adObj, action);
        }

        return 0;
    }

    /**
     * Returns -1 when randomKey finds no provider with a loaded ad for the action; otherwise
     * returns the chosen provider's showAD result.
     */
    public static int doShowAD(List<AdInterface> adObjs, String action, String showCallBack)
    {
        Log.e(TAG, "showAD action =" + action);
        AdInterface adObj = randomKey(adObjs, action);
        if (adObj == null)
        {
            Log.e(TAG, "showAD action =" + action);
            return -1;
        }

        int rv = showAD(adObj, action, showCallBack);
        Log.e(TAG, "showAD 1 action:" + action + " calssName:" + adObj.getClassName() + " rv:" + rv);

        return rv;
    }

    public static int showAD(String action, String showCallBack)
    {
        return doShowAD(mAdObjs, action, showCallBack);
    }

    /**
     * Starts at most one load, for the first provider in registration order that still has a
     * preload entry with no load issued.
     */
    public static void loadNextAd()
    {
        for (AdInterface adObj : mAdObjs) {
            if (adIsLoaded(adObj) == false) {
                loadNextAd(adObj);
                break;
            }
        }
    }

    /**
     * Each preload entry needs at least one issued load; on-demand entries are ignored, and an
     * empty map counts as loaded.
     */
    public static boolean adIsLoaded(AdInterface adObj)
    {
        boolean bLoaded = true;

        Map<String, AdData> adDatas = adObj.getAdDatas();
        for ( Map.Entry<String, AdData> entry : adDatas.entrySet() )
        {
            AdData adData = entry.getValue();

            if( adData.alreadyLoadCount > 0 )
            {
                continue;
            }

            if (!adData.isPreload) //! 不用预加载的广告，不判断是否已加载
            {
                continue;
            }

            bLoaded = false;
            break;
        }

        return bLoaded;
    }

    /**
     * The first pass only takes ad_type 6 entries, so they are requested before any other type;
     * the second pass takes any remaining preload entry. Each pass returns after the first load it
     * starts.
     */
    public static void loadNextAd(AdInterface adObj)
    {
        Map<String, AdData> adDatas = adObj.getAdDatas();
        for ( Map.Entry<String, AdData> entry : adDatas.entrySet() )
        {
            AdData adData = entry.getValue();

            if( adData.alreadyLoadCount > 0)
            {
                continue;
            }

            if (!adData.isPreload)
            {
                continue;
            }

            if (adData.ad_type != 6)
            {
                continue;
            }

            if (doLoadAd(adObj, adData) == 0)
            {
                return ;
            }
        }

        for ( Map.Entry<String, AdData> entry : adDatas.entrySet() )
        {
            AdData adData = entry.getValue();

            if( adData.alreadyLoadCount > 0 )
            {
                continue;
            }

            if (!adData.isPreload)
            {
                continue;
            }

            if (doLoadAd(adObj, adData) == 0)
            {
                return ;
            }
        }
    }

    /**
     * Error 0 means success. After the statistics event and adLoadEnd, only an on-demand entry
     * still marked as loading goes further. On success, showAD runs with the saved action and
     * callback, and because isStartLoad is still true, it goes straight to the handler instead of
     * loading again. On failure, the entry reports AD_STATE_LOADFAIL, which also clears
     * isStartLoad.
     */
    public static void nativeNotifyAdLoadResult(AdInterface adObj, int type, String ad_code_id, int error)
    {
        Log.e(TAG, "nativeNotifyAdLoadResult type = " + type + " ad_code_id=" + ad_code_id + " error=" + error);
        AdData adData = FindAdDataByAdCodeID(adObj, ad_code_id);
        if (adData == null)
        {
            Log.e(TAG, "find ad_code_id = " + ad_code_id + " not exist");
            return ;
        }

        StatisticsManager.clearArgs();
        StatisticsManager.appendArg("type", type + "");
        StatisticsManager.appendArg("ad_name", adData.ad_name);
        StatisticsManager.appendArg("result", error + "");

        // 发送统计
        StatisticsManager.sendArgsEvent(adObj.getAdLoadResultEventName());

        // 回调脚本
        adLoadEnd(type, ad_code_id, adData.ad_name, adObj.getClassName(), error);

        if (adData.isPreload || !adData.isStartLoad)
        {
            return ;
        }

        if (error == 0)
        {
            showAD(adObj, adData.action, adData.adStateCallBack);
        }
        else
        {
            adStateCallBack(adObj, ad_code_id, AD_STATE_LOADFAIL);
        }
    }

    /**
     * An ad_type 6 entry is loaded at most once here (-1 after that); other types can be reloaded,
     * and each load adds to alreadyLoadCount. The count and isStartLoad are set before dispatch,
     * so callers see the entry as loading at once. loadAD runs on the UI thread for every handler
     * with a matching adType, not just the first.
     */
    public static int doLoadAd(AdInterface adObj, AdData adData)
    {
        if (adData.ad_type == 6)
        {
            if (adData.alreadyLoadCount > 0)
            {
                return -1;
            }
        }

        adData.alreadyLoadCount++;
        adData.isStartLoad = true;

        adLoadStart(adData.ad_type, adData.ad_code_id, adData.ad_name, adObj.getClassName());

        SDKManager.getInstance().getContext().runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                for (AdTypeInterface adTypeObj: adObj.getAdTypeObjs()) {
                    if (adData.ad_type != adTypeObj.adType())
                    {
                        continue;
                    }

                    adTypeObj.loadAD(adData.ad_code_id);
                }
            }
        });

        return 0;
    }

    /**
     * Saves the callback and action on the entry before anything else, so later state callbacks
     * report them. An on-demand entry that is not loading starts a load and returns 0 without
     * showing; the show happens in nativeNotifyAdLoadResult if the load succeeds. Otherwise, the
     * first matching handler shows it: rv stays -1 when none matches, and startShowAd is called
     * only on 0.
     */
    public static int showAD(AdInterface adObj, String action, String showCallBack)
    {
        Log.e(TAG, "showAD, action = " + action);
        if (showCallBack != null)
        {
            Log.e(TAG, "showAD, adStateCallBack = " + showCallBack);
        }

        AdData adData = FindAdDataByAction(adObj, action);
        if (adData == null)
        {
            Log.e(TAG, "find action = " + action + " not exist");
            return -1;
        }

        adData.adStateCallBack = showCallBack;
        adData.action = action;

        if (!adData.isPreload && !adData.isStartLoad)
        {
            doLoadAd(adObj, adData);

            return 0;
        }

        int rv = -1;
        for (AdTypeInterface adTypeObj: adObj.getAdTypeObjs()) {
            if (adData.ad_type != adTypeObj.adType())
            {
                continue;
            }

            rv = adTypeObj.showAD(adData.ad_code_id);
            break;
        }
        if (rv == 0) {
            adObj.startShowAd();
        }

        return rv;
    }

    /**
     * The value -1 means the action is not found; randomKey skips providers with negative weights.
     */
    public static int getWeight(AdInterface adObj, String action)
    {
        AdData adData = FindAdDataByAction(adObj, action);
        if (adData == null)
        {
            Log.e(TAG, "find action = " + action + " not exist");
            return -1;
        }


        return adData.weight;
    }

    /**
     * Reads this class's config section from the server, falling back to the local copy. Ads are
     * closed when the version name, or the channel ID and version name joined by a colon (channel
     * c1, version 1.2 give "c1:1.2"), appears in the android section's lists. Any exception,
     * including an absent config or a missing version list, leaves ads open.
     */
    public static void initAd()
    {
        mIsOpen = true;
        try {
            JSONObject js = SDKManager.getInstance().getServerCfg(TAG);
            if (js == null)
                js = SDKManager.getInstance().getLocalCfg(TAG);
            js = js.getJSONObject("android");
            String versionName = SDKManager.getInstance().getVersionName();
            JSONArray js2 = js.getJSONArray("closeAdVersionNames");
            for (int i = 0; i < js2.length(); ++i) {
                if (js2.getString(i).equals(versionName)) {
                    mIsOpen = false;
                    break;
                }
            }

            if (js.has("closeAd[ChannelID:VersionName]s")) {
                String key = SDKManager.getInstance().getChannelID() + ":" + versionName;
                js2 = js.getJSONArray("closeAd[ChannelID:VersionName]s");
                for (int i = 0; i < js2.length(); ++i) {
                    if (js2.getString(i).equals(key)) {
                        mIsOpen = false;
                        break;
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "Exception:" + ex);
            mIsOpen = true;
        }
    }

    public static boolean isOpen() {
        Log.e(TAG, "mIsOpen =" + mIsOpen);
        return mIsOpen;
    }


    static private class WeightData {
        public WeightData(AdInterface _obj, int _weight) {
            obj = _obj;
            weight = _weight;
        }
        public int weight;
        AdInterface obj;
    }

    /**
     * Candidates are providers whose ad for the action is loaded (a check that may start loads)
     * and whose weight is non-negative. A number in [0, total) is drawn, and weights are
     * subtracted in ascending order until it drops below zero. For example, weights 1 and 3 give 0
     * to the first candidate and 1 to 3 to the second, a 1-in-4 versus 3-in-4 split. Zero-weight
     * candidates are picked only when all weights are 0, and then uniformly.
     */
    private static AdInterface randomKey(List<AdInterface> adObjs, String action)
    {
        //！ 统计总权重
        List<WeightData> vec = new ArrayList<WeightData>();
        for (AdInterface adObj : adObjs)
        {
            if (!checkADLoaded(adObj, action))
            {
                continue;
            }

            int weight = getWeight(adObj, action);
            if (weight < 0)
            {
                continue;
            }

            vec.add(new WeightData(adObj, weight));
            Log.e(TAG, "add action:" + action + " calssName:" + adObj.getClassName() + " weight:" + weight);
        }
        if (vec.size() == 0)
        {
            return null;
        }
        //！ 权重升序
        Collections.sort(vec, new Comparator<WeightData>() {
            public int compare(WeightData p0, WeightData p1) {
                if ( p0.weight < p1.weight ) {
                    return -1;
                }
                else if ( p0.weight > p1.weight ) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        });

        int totalWeight = 0;
        for (WeightData p : vec) {
            totalWeight += p.weight;
        }
        WeightData result = null;
        if (totalWeight != 0) {
            Random rand = new Random();
            //！ 随机一个rand(totalWeight)的数看落在哪个区间
            int randnum = rand.nextInt(totalWeight);
            for (WeightData p : vec) {
                randnum -= p.weight;
                if (randnum < 0) {
                    result = p;
                    break;
                }
            }
        }
        else {
            //！ 随机一个
            Random rand = new Random();
            result =  vec.get( rand.nextInt(vec.size()) );
        }
        if (result == null) {
            return null;
        }
        else {
            return result.obj;
        }
    }

    /**
     * Offsets scale by screen width over design width, and top and bottom also gain half the extra
     * height unless isCalcUnnecessaryHeight is false. For example, with design 720x1280 on a
     * 1080x2340 screen, the scale is 1.5 and the extra height is 420, so top 100 becomes
     * 150+210=360. posType 0 sets no margin, 1 to 4 set only the named edge, and other values set
     * all four. posType and all four offsets are required, else null is returned.
     */
    public static RelativeLayout.LayoutParams parsePosLayoutParams(JSONObject jsonObject)
    {
        try {
            // 适配异形屏：广告位整体下移一段距离，下移高度为当前屏幕高度与按比例换算的设计高度之差的一半
            boolean isCalcUnnecessaryHeight = true;
            if (jsonObject.has("isCalcUnnecessaryHeight"))
            {
                isCalcUnnecessaryHeight = jsonObject.getBoolean("isCalcUnnecessaryHeight");
            }

            int posType = jsonObject.getInt("posType");

            int left = jsonObject.getInt("left"), right = jsonObject.getInt("right"),
                top = jsonObject.getInt("top"), bottom = jsonObject.getInt("bottom");
            Log.e(TAG, "posType:" + posType + " left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);

            // 缩放比例，以设计宽度为基准
            float scale = SDKManager.getInstance().getScreenWidth() / (float)SDKManager.getInstance().getDesignWidth();

            // 当前屏幕高度与按比例换算的设计高度之差
            float fNarrowHeight = SDKManager.getInstance().getScreenHeight() - SDKManager.getInstance().getDesignHeight() * scale;
            int newLeft = (int)(left * scale), newRight = (int)(right * scale),
                    newTop = (int)(top * scale + (isCalcUnnecessaryHeight?(fNarrowHeight/2):0)), newBottom = (int)(bottom * scale + (isCalcUnnecessaryHeight?fNarrowHeight/2:0));

            int width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            int height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

            if (posType == 0)		//居中
            {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            else if (posType == 1)	//底部
            {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = newBottom;
            }
            else if (posType == 2)	//顶部
            {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.topMargin = newTop;
            }
            else if(posType == 3) 	//左
            {
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = newLeft;
            }
            else if (posType == 4)	//右
            {
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = newRight;
            }
            else
            {
                params.setMargins(newLeft, newTop, newRight, newBottom);
            }

            return params;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Log.e(TAG, "Exception:" + ex);
        }

        return null;
    }

    /**
     * For example, 300x100 at scale 1.5 gives 450x150 pixels before px2dp converts both. A missing
     * key yields null, and the log shows the pixel values.
     */
    public static Point parseSize(JSONObject jsonObject)
    {
        try {
            float scale = SDKManager.getInstance().getScreenWidth() / (float)SDKManager.getInstance().getDesignWidth();
            Point size = new Point();

            int width = jsonObject.getInt("width"), height = jsonObject.getInt("height");
            width = (int)(width * scale);
            height = (int)(height * scale);

            size.set(SDKManager.getInstance().px2dp(width), SDKManager.getInstance().px2dp(height));

            Log.e(TAG, "width:" + width + "height:" + height);

            return size;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Log.e(TAG, "Exception:" + ex);
        }

        return null;
    }

}
