/*
 * Checks TouTiaoManip's reporting through a started app. Ad state changes become AppLog events.
 * The first event after start sends an activation ping to a local HTTP server, or, on the day
 * after registration, a single retention ping. Tests share statics within the JVM, so @Before
 * empties the registered statistics and ad plug-in lists and drops the cached MobileInfo. The
 * server thread collects request URIs into a synchronized list, which query parses. Registration
 * state is read and forged through the TouTiaoManip section of the setting notes.
 */
package com.ralvotix;

import static com.brireren.skhb.AppHarness.cfg;
import static com.brireren.skhb.AppHarness.idle;
import static com.brireren.skhb.AppHarness.idleUntil;
import static com.brireren.skhb.AppHarness.logs;
import static com.brireren.skhb.AppHarness.requests;
import static com.brireren.skhb.AppHarness.serve;
import static com.brireren.skhb.AppHarness.start;
import static com.brireren.skhb.AppHarness.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ad.AdManager;
import com.manager.SDKManager;
import com.statistics.StatisticsManager;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouTiaoManipTest {

    /**
     * Synchronized because the server's handler thread adds to it while the test thread reads it.
     */
    private final List<String> mRequests = requests();
    private HttpServer mServer;

    // Each test is a fresh process: drop the plug-ins an earlier test's app registered in statics
    @Before
    public void freshProcess() throws Exception {
        clearStatic(StatisticsManager.class, "mStatisticsObjs");
        clearStatic(AdManager.class, "mAdObjs");
        clearStatic(MobileInfo.class, "info");
    }

    /**
     * A list is emptied in place, so the field keeps pointing at the same list object; any other
     * value, null included, is set to null.
     */
    private static void clearStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        if (field.get(null) instanceof List)
            ((List<?>) field.get(null)).clear();
        else
            field.set(null, null);
    }

    @After
    public void tearDown() {
        // Only tests that went through startWithServer own a server.
        if (mServer != null)
            mServer.stop(0);
    }

    // Points both pings at a local server, then starts the app: its load results are the first
    // events, and the activation is stored once it went out
    private Activity startWithServer() throws Exception {
        mServer = serve(200, "ok", mRequests);
        // Each URL ends in '?', so the parameters the plug-in appends form the query that query()
        // parses.
        cfg("TouTiaoManip").put("url_active", url(mServer, "/active?"));
        cfg("TouTiaoManip").put("url_retention", url(mServer, "/retention?"));
        Activity activity = start().get();
        // Activation goes out off the main thread, and its stored register_time is the sign that
        // it was sent.
        idleUntil(() -> note("register_time") != null);
        return activity;
    }

    // The script shows the interstitial, which reports SHOW and CLOSE: two statistics events
    private static void showInterstitial() {
        AdManager.showAD("level_end", "cb");
        idle();
    }

    private static String note(String key) {
        // The notes live in the TouTiaoManip section; null means the key was never stored.
        return SDKManager.getInstance().getSettingNote("TouTiaoManip", key);
    }

    private static void saveRegisterTime(int daysAgo) {
        // The stored time keeps the current clock time and moves back the given number of days;
        // for daysAgo 1 it falls on yesterday.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -daysAgo);
        Map<String, String> values = new HashMap<String, String>();
        values.put("register_time", String.valueOf(cal.getTimeInMillis()));
        SDKManager.getInstance().saveSettingNote("TouTiaoManip", values);
    }

    private static List<String> appLogSince(int from) {
        List<String> all = logs("AppLog");
        return new ArrayList<String>(all.subList(from, all.size()));
    }

    private static Map<String, String> query(String uri) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Splits after the first '?' on '&', and each pair at its first '=', without URL-decoding.
        // For example, "/active?a=1&b=x=y" yields a=1 and then b=x=y, in that order.
        for (String pair : uri.substring(uri.indexOf('?') + 1).split("&")) {
            int eq = pair.indexOf('=');
            params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return params;
    }

    @Test
    public void adStateChangeReachesAppLogAsOneEventWithItsArgs() throws Exception {
        start();
        // Only lines logged after this point count, because the load results from start-up are
        // logged before it.
        int from = logs("AppLog").size();

        showInterstitial();

        List<String> events = new ArrayList<String>();
        for (String line : appLogSince(from)) {
            // The text after the event name is the JSON of the event's arguments.
            if (line.startsWith("onEventV3 topon_ad_state_1 "))
                events.add(line.substring("onEventV3 topon_ad_state_1 ".length()));
        }
        assertEquals(events.toString(), 2, events.size());
        for (int i = 0; i < 2; i++) {
            JSONObject args = new JSONObject(events.get(i));
            // only this change's args: those of the load results before are cleared
            assertEquals(args.toString(), 3, args.length());
            assertEquals("interstitial", args.getString("ad_name"));
            assertEquals("level_end", args.getString("action"));
            // SHOW is reported before CLOSE.
            assertEquals(String.valueOf(i == 0 ? AdManager.AD_STATE_SHOW : AdManager.AD_STATE_CLOSE), args.getString("state"));
        }
    }

    @Test
    public void firstEventSendsOneActivationWithDeviceFactsAndStoresRegisterTime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A device answers System's moved android_id from Secure; Robolectric keeps two tables
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Settings.System.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Gives the TelephonyManager a device id, which the activation sends as the imei
        // parameter.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
        // These two timestamps bracket start-up, and the stored registration time must fall
        // between them.
        long before = System.currentTimeMillis();
        Activity activity = startWithServer();
        long after = System.currentTimeMillis();

        // Exactly one activation goes out, and no retention, because registration is today.
        assertEquals(mRequests.toString(), 1, mRequests.size());
        assertTrue(mRequests.get(0), mRequests.get(0).startsWith("/active?"));
        Map<String, String> params = query(mRequests.get(0));
        assertEquals("com.brireren.skhb", params.get("pkgName"));
        assertEquals("1.0.0", params.get("versionName"));
        assertEquals("1", params.get("versionCode"));
        assertEquals("official", params.get("channel"));
        assertEquals("861234567890123", params.get("imei"));
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        assertEquals(wifi.getConnectionInfo().getMacAddress(), params.get("mac"));
        assertEquals("a1b2c3d4e5f60718", params.get("android_id"));

        long registerTime = Long.parseLong(note("register_time"));
        assertTrue(before <= registerTime && registerTime <= after);

        // later events, registered today: no second activation and no retention
        showInterstitial();
        // Still one request: a later event with a registration of today sends neither ping and
        // leaves register_time unchanged.
        assertEquals(mRequests.toString(), 1, mRequests.size());
        assertEquals(String.valueOf(registerTime), note("register_time"));

        // without the phone-state permission, as on newer Android, the other facts are still read
        clearStatic(MobileInfo.class, "info");
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        MobileInfo info = MobileInfo.getInstance(activity);
        // Without the permission the IMEI reads as an empty string instead of failing.
        assertEquals("", info.getIMEI());
        assertEquals(wifi.getConnectionInfo().getMacAddress(), info.getMacAddress());
        assertEquals("320*470", info.getScreenResolution());
    }

    @Test
    public void retentionGoesOutOnceOnTheDayAfterRegistration() throws Exception {
        startWithServer();
        // The activation sent at start-up is dropped, so only what the next events send is
        // counted.
        mRequests.clear();
        // Moves register_time one day back, so the next event falls on the day after registration.
        saveRegisterTime(1);

        showInterstitial();
        // The retention ping goes out off the main thread, and the nextdayleft note is stored once
        // it has.
        idleUntil(() -> note("nextdayleft") != null);
        // This second event, after nextdayleft is stored, must send nothing.
        showInterstitial();

        assertEquals(mRequests.toString(), 1, mRequests.size());
        assertTrue(mRequests.get(0), mRequests.get(0).startsWith("/retention?"));
        assertEquals("com.brireren.skhb", query(mRequests.get(0)).get("pkgName"));
        assertEquals("1", note("nextdayleft"));
    }

    @Test
    public void emptyUrlSendsNothingAndStoresNothing() throws Exception {
        // project.json ships both URLs empty
        start();
        showInterstitial();

        assertNull(note("register_time"));
        for (String line : logs("TouTiaoManip"))
            assertTrue(line, !line.startsWith("UrlStr="));
    }

    @Test
    public void accountReisterReportsRegisterAndPay() throws Exception {
        start();
        int from = logs("AppLog").size();

        // One call reports two AppLog events, register first and then a purchase, both marked
        // successful.
        StatisticsManager.accountReister();

        List<String> reported = appLogSince(from);
        assertEquals(reported.toString(), 2, reported.size());
        assertEquals("register method=mobile isSuccess=true", reported.get(0));
        assertTrue(reported.get(1), reported.get(1).startsWith("purchase "));
        assertTrue(reported.get(1), reported.get(1).contains(" isSuccess=true"));
    }
}
