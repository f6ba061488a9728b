package com.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Point;
import android.widget.RelativeLayout;

import com.brireren.skhb.AppHarness;
import com.manager.SDKManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Ads through the whole app: TopOnManip registers its four ads from
 * project.json with AdManager, the script calls AdManager's static methods and reads the scripts
 * handed back. Only one test starts the app: the plug-in list and AdManager's list live for the
 * whole JVM, so a second start in this class would register a second plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * The argument list each ad's callbacks receive, as the script sees it, for the four ads that
     * come from project.json.
     */
    private static final String SPLASH = "6, \"splash_placement_id\", \"splash\", \"TopOnManip\"";
    private static final String INTER = "1, \"interstitial_placement_id\", \"interstitial\", \"TopOnManip\"";
    private static final String VIDEO = "2, \"reward_video_placement_id\", \"reward_video\", \"TopOnManip\"";
    private static final String GIFT = "2, \"reward_video_on_demand_placement_id\", \"reward_video_on_demand\", \"TopOnManip\"";

    // The scripts evaluated since the given count
    private static List<String> scriptsSince(int from) {
        // from must not exceed the current count, or subList throws.
        List<String> all = AppHarness.scripts();
        return new ArrayList<String>(all.subList(from, all.size()));
    }

    @Test
    @Config(qualifiers = "w540dp-h1200dp-xhdpi")
    public void startPreloadsAndScriptShowsAds() throws Exception {
        // The splash is listed last, yet it is loaded first
        JSONArray ads = AppHarness.cfg("TopOnManip").getJSONArray("ads");
        JSONArray reordered = new JSONArray();
        // Rotates the list left by one. With four ads the order becomes 1, 2, 3, 0, so the first
        // entry, the splash, ends up last.
        for (int i = 1; i <= ads.length(); i++) {
            reordered.put(ads.get(i % ads.length()));
        }
        AppHarness.cfg("TopOnManip").put("ads", reordered);
        AdManager.setAdLoadStartCallback("onLoadStart");
        AdManager.setAdLoadEndCallback("onLoadEnd");
        // The callbacks are set before start because the preloads run during it.
        AppHarness.start();

        // Preloads one after another, splash first; the on-demand ad is not loaded
        assertEquals(Arrays.asList(
                "onLoadStart(" + SPLASH + ");", "onLoadEnd(" + SPLASH + ", 0);",
                "onLoadStart(" + INTER + ");", "onLoadEnd(" + INTER + ", 0);",
                "onLoadStart(" + VIDEO + ");", "onLoadEnd(" + VIDEO + ", 0);"), AppHarness.scripts());

        // A preloaded action: show, close, then loaded again, so it shows again
        int n = AppHarness.scripts().size();
        assertEquals(0, AdManager.showAD("level_end", "onLevelEnd"));
        AppHarness.idle();
        // The callback hears two states, then the closed ad is loaded again. The second showAD
        // below relies on that reload.
        assertEquals(Arrays.asList(
                "onLevelEnd(1, " + INTER + ");", "onLevelEnd(2, " + INTER + ");",
                "onLoadStart(" + INTER + ");", "onLoadEnd(" + INTER + ", 0);"), scriptsSince(n));
        assertEquals(0, AdManager.showAD("level_end", "onLevelEnd"));
        AppHarness.idle();

        // An on-demand action loads first and shows when its load ends
        n = AppHarness.scripts().size();
        assertEquals(0, AdManager.showAD("free_gift", "onGift"));
        // Only the load start is seen here. The load ends on a later looper pass, so the ad shows
        // only after idle.
        assertEquals(Arrays.asList("onLoadStart(" + GIFT + ");"), scriptsSince(n));
        AppHarness.idle();
        assertEquals(Arrays.asList(
                "onLoadStart(" + GIFT + ");", "onLoadEnd(" + GIFT + ", 0);",
                "onGift(1, " + GIFT + ");", "onGift(4, " + GIFT + ");", "onGift(2, " + GIFT + ");"),
                scriptsSince(n));

        // A failed on-demand load tells the action's callback AD_STATE_LOADFAIL and shows nothing
        n = AppHarness.scripts().size();
        // Cleared in finally, so a failing assertion cannot leave this static flag set for the
        // rest of the JVM.
        b.b.d.b.m.sFailLoads = true;
        try {
            assertEquals(0, AdManager.showAD("free_gift", "onGift"));
            AppHarness.idle();
        } finally {
            b.b.d.b.m.sFailLoads = false;
        }
        assertEquals(Arrays.asList(
                "onLoadStart(" + GIFT + ");", "onLoadEnd(" + GIFT + ", -1);",
                "onGift(" + AdManager.AD_STATE_LOADFAIL + ", " + GIFT + ");"), scriptsSince(n));

        // An action no ad is bound to
        n = AppHarness.scripts().size();
        // Returns -1 and evaluates no script at all, so even the callback named here is never
        // called.
        assertEquals(-1, AdManager.showAD("no_such_action", "onNone"));
        AppHarness.idle();
        assertEquals(Collections.emptyList(), scriptsSince(n));

        // Layout helpers, design 720x1280 on this 1080x2400 screen: scale 1.5, narrow height 480
        assertEquals(1080, SDKManager.getScreenWidth());
        // The design height becomes 1280 * 1.5 = 1920, which leaves 2400 - 1920 = 480 spare
        // pixels, 240 for each side.
        assertEquals(2400, SDKManager.getScreenHeight());
        // posType 2 gives a top margin of 100 * 1.5 = 150 plus the 240 half of the spare height,
        // so 390. The bottom margin is dropped.
        RelativeLayout.LayoutParams top = AdManager.parsePosLayoutParams(new JSONObject(
                "{\"posType\":2,\"left\":10,\"right\":10,\"top\":100,\"bottom\":100}"));
        assertEquals(390, top.topMargin);
        assertEquals(0, top.bottomMargin);
        assertEquals(RelativeLayout.TRUE, top.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        // With isCalcUnnecessaryHeight false only the scaled 100 * 1.5 = 150 is kept, and no spare
        // height is added.
        RelativeLayout.LayoutParams bottom = AdManager.parsePosLayoutParams(new JSONObject(
                "{\"posType\":1,\"left\":10,\"right\":10,\"top\":100,\"bottom\":100,\"isCalcUnnecessaryHeight\":false}"));
        assertEquals(150, bottom.bottomMargin);
        assertEquals(RelativeLayout.TRUE, bottom.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // posType 5 keeps all four margins: 15, 390, 30, and a bottom of 40 * 1.5 = 60 plus 240 =
        // 300.
        RelativeLayout.LayoutParams all = AdManager.parsePosLayoutParams(new JSONObject(
                "{\"posType\":5,\"left\":10,\"right\":20,\"top\":100,\"bottom\":40}"));
        assertEquals(Arrays.asList(15, 390, 30, 300),
                Arrays.asList(all.leftMargin, all.topMargin, all.rightMargin, all.bottomMargin));
        // Scaled to 300x150 pixels, then to dp at density 2
        assertEquals(new Point(150, 75), AdManager.parseSize(new JSONObject("{\"width\":200,\"height\":100}")));
    }

    /** A plug-in with one ad of type 1 bound to "pick", loaded or not, with the given weight. */
    private static class WeightedAd implements AdInterface, AdTypeInterface {
        final Map<String, AdManager.AdData> mAdDatas = new HashMap<String, AdManager.AdData>();
        final String mName;
        final boolean mLoaded;
        int mShows = 0;

        WeightedAd(String name, int weight, boolean loaded) throws Exception {
            mName = name;
            mLoaded = loaded;
            AdManager.AdData adData = new AdManager.AdData(name, name, 1, weight, true, new JSONObject());
            adData.bind_actions.add("pick");
            // A load is under way, so checkADLoaded does not start one
            adData.isStartLoad = !loaded;
            mAdDatas.put(name, adData);
        }

        public Map<String, AdManager.AdData> getAdDatas() { return mAdDatas; }
        public List<AdTypeInterface> getAdTypeObjs() { return Collections.<AdTypeInterface>singletonList(this); }
        public String getAdStateTypeEventName() { return "state_"; }
        public String getAdLoadResultEventName() { return "load"; }
        public String getClassName() { return mName; }
        public void startShowAd() { }
        public int adType() { return 1; }
        public void init(Activity context) { }
        public int loadAD(String ad_code_id) { return 0; }
        public boolean checkADLoaded(String ad_code_id) { return mLoaded; }
        public int showAD(String ad_code_id) { mShows++; return 0; }
        public int clickAD(String ad_code_id) { return 0; }
        public int closeAD(String ad_code_id) { return 0; }
    }

    @Test
    public void showPicksByWeightAmongLoadedAds() throws Exception {
        WeightedAd never = new WeightedAd("never", 0, true);
        WeightedAd chosen = new WeightedAd("chosen", 2, true);
        WeightedAd unloaded = new WeightedAd("unloaded", 100, false);
        List<AdInterface> objs = Arrays.<AdInterface>asList(never, unloaded, chosen);
        for (int i = 0; i < 30; i++) {
            // Repeated 30 times so that a pick ever landing on the zero-weight or the unloaded ad
            // would show in the counts.
            assertEquals(0, AdManager.doShowAD(objs, "pick", null));
        }
        assertEquals(30, chosen.mShows);
        assertEquals(0, never.mShows);
        assertEquals(0, unloaded.mShows);

        // With every weight 0 the loaded one is still shown
        WeightedAd only = new WeightedAd("only", 0, true);
        // Zero weights everywhere do not block a show: the one loaded ad is still picked, and the
        // unloaded one never is.
        assertEquals(0, AdManager.doShowAD(Arrays.<AdInterface>asList(unloaded, only), "pick", null));
        assertEquals(1, only.mShows);
        assertEquals(0, unloaded.mShows);
    }
}
