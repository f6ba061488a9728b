/*
 * Drives SDKManager through a fully started app under Robolectric and checks what reaches the
 * plug-ins, the script engine, the OS and local settings. Most tests call start() and then inspect
 * shadows, logs or scripts. The server-config tests instead build the activity with
 * ActivityController.of, slip a RecordingSdk into the manager's private plug-in list, and only
 * then run setup, so the recorder is in place when the start-up hooks fire. Work on other threads,
 * such as the config fetch, is awaited with idleUntil. Main-thread posts such as toasts and
 * dialogs only need idle().
 */
package com.manager;

import static com.brireren.skhb.AppHarness.cfg;
import static com.brireren.skhb.AppHarness.idle;
import static com.brireren.skhb.AppHarness.idleUntil;
import static com.brireren.skhb.AppHarness.logs;
import static com.brireren.skhb.AppHarness.requests;
import static com.brireren.skhb.AppHarness.scripts;
import static com.brireren.skhb.AppHarness.serve;
import static com.brireren.skhb.AppHarness.start;
import static com.brireren.skhb.AppHarness.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.ad.AdManager;
import com.brireren.skhb.AppActivity;
import com.lanvaDex.TopOnManip;
import com.manager.service.SDKClass;
import com.sun.net.httpserver.HttpServer;
import com.talvedex.WeixinManip;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    // A plug-in that records the hooks SDKManager hands it
    static class RecordingSdk extends SDKClass {
        /**
         * Hook names in the order SDKManager called them. The permission hooks append their
         * argument, so a refusal and its request code can be told apart.
         */
        final List<String> calls = new ArrayList<String>();

        @Override
        public void loadServerCfgFinish() {
            calls.add("loadServerCfgFinish");
        }

        @Override
        public void permissionsResult(boolean isAllGranted) {
            calls.add("permissionsResult:" + isAllGranted);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            calls.add("onRequestPermissionsResult:" + requestCode);
        }
    }

    /**
     * Appends a recorder to the singleton's private sdkClasses list by reflection, so it gets the
     * same hooks as the plug-ins from project.json. It only sees hooks that fire after this call,
     * which is why the server-config tests add it before controller.setup().
     */
    @SuppressWarnings("unchecked")
    private static RecordingSdk addRecordingSdk() throws Exception {
        Field field = SDKManager.class.getDeclaredField("sdkClasses");
        field.setAccessible(true);
        RecordingSdk sdk = new RecordingSdk();
        ((List<SDKClass>) field.get(SDKManager.getInstance())).add(sdk);
        return sdk;
    }

    @Test
    public void startLoadsAndInitialisesThePlugins() throws Exception {
        start();
        SDKManager manager = SDKManager.getInstance();

        // Each plug-in listed in project.json is registered during start-up, and TopOnManip also
        // holds the four ads from the same file.
        assertTrue(manager.isExistSdk("TopOnManip"));
        assertTrue(manager.isExistSdk("TouTiaoManip"));
        assertTrue(manager.isExistSdk("WeixinManip"));
        assertEquals(4, TopOnManip.getInstance().getAdDatas().size());
        // The AppLog line carries every init argument, so it is matched whole; any change in how
        // the arguments are formatted fails this check.
        assertTrue(logs("AppLog").contains("init appId=applog_app_id channel=official uriConfig=0 autoStart=true abConfig=null abEnable=true"));
        assertEquals("wx_app_id", WeixinManip.mAppid);
        assertNotNull(WeixinManip.mApi);
        // no server config URL: finished at once, and the ads were registered
        assertTrue(logs("TopOnManip").contains("loadServerCfgFinish"));
    }

    @Test
    public void appStateCallBackReachesTheScript() {
        ActivityController<AppActivity> controller = start();
        // The registered name is used as a function: each lifecycle change evaluates it with the
        // state name as a quoted string, as the asserted scripts show.
        SDKManager.registerAppStateCallBack("cc.onAppState");
        controller.pause();
        controller.resume();
        idle();
        List<String> scripts = scripts();
        int pause = scripts.indexOf("cc.onAppState(\"onPause\");");
        assertTrue(pause >= 0);
        // onResume must be the very next script after onPause, so no other script is evaluated
        // between the two lifecycle calls.
        assertEquals("cc.onAppState(\"onResume\");", scripts.get(pause + 1));

        SDKManager.unRegisterAppStateCallBack("cc.onAppState");
        controller.pause();
        idle();
        // After unregistering, a further pause adds no script. The count stays at the onPause
        // index plus the two lifecycle scripts, which also requires onResume to have been the last
        // script so far.
        assertEquals(pause + 2, scripts().size());
    }

    @Test
    public void serverCfgIsReadAndEveryPluginIsTold() throws Exception {
        List<String> requests = requests();
        // The served body has only an AdManager section, so the server config holds that section
        // and nothing for TopOnManip.
        HttpServer server = serve(200, "{\"AdManager\":{\"android\":{\"closeAdVersionNames\":[\"1.0.0\"]}}}", requests);
        try {
            cfg("SDKManager").put("loadServerCfgUrl", url(server, "/cfg"));
            // ActivityController.of does not create the activity yet. That leaves room to add the
            // recorder before setup runs the start-up work, including the config fetch.
            ActivityController<AppActivity> controller = ActivityController.of(new AppActivity());
            RecordingSdk sdk = addRecordingSdk();
            controller.setup();
            // The fetch runs off the main thread, so the looper is idled repeatedly until the
            // recorder has heard the finish hook, for at most 15 seconds.
            idleUntil(() -> sdk.calls.contains("loadServerCfgFinish"));

            // Exactly one request goes to the configured path, recorded as its bare URI because it
            // carries no body.
            assertEquals(Collections.singletonList("/cfg"), requests);
            assertEquals("1.0.0", SDKManager.getInstance().getServerCfg("AdManager")
                    .getJSONObject("android").getJSONArray("closeAdVersionNames").getString(0));
            assertNull(SDKManager.getInstance().getServerCfg("TopOnManip"));
            // TopOnManip is told as well, which is checked through its own log line.
            assertTrue(logs("TopOnManip").contains("loadServerCfgFinish"));
            // the server's AdManager section, read before the local one, closes ads for this version
            AdManager.initAd();
            assertFalse(AdManager.isOpen());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableServerCfgStillFinishes() throws Exception {
        // A server is started only to obtain a free local port and is stopped at once, so the URL
        // refuses connections.
        HttpServer server = serve(200, "", requests());
        String deadUrl = url(server, "/cfg");
        server.stop(0);

        cfg("SDKManager").put("loadServerCfgUrl", deadUrl);
        ActivityController<AppActivity> controller = ActivityController.of(new AppActivity());
        RecordingSdk sdk = addRecordingSdk();
        controller.setup();
        idleUntil(() -> sdk.calls.contains("loadServerCfgFinish"));
        // The failed fetch must still end in the finish hook, exactly once, so the plug-ins are
        // neither left waiting nor told twice.
        assertEquals(1, Collections.frequency(sdk.calls, "loadServerCfgFinish"));
    }

    // project.json that can't be read: no plug-ins, and the activity still starts and runs
    @Test
    public void unreadableProjectJsonStartsWithNoPlugins() throws Exception {
        // Clearing the private singleton field makes the next getInstance() build a new manager
        // that has read nothing yet.
        Field instance = SDKManager.class.getDeclaredField("mInstace");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // The wrapper keeps the real application as its base context but answers getAssets with
        // the system assets. project.json is not found there, so reading the config fails.
        SDKManager.getInstance().applicationInit(new Application() {
            {
                attachBaseContext(app);
            }

            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        // Pausing and resuming must not throw even though no plug-in was loaded.
        start().pause().resume();
        assertFalse(SDKManager.getInstance().isExistSdk("WeixinManip"));
    }

    @Test
    public void permissionsReachTheCallerAndThePlugins() throws Exception {
        AppActivity activity = start().get();
        RecordingSdk sdk = addRecordingSdk();
        List<Boolean> results = new ArrayList<Boolean>();
        String[] camera = {Manifest.permission.CAMERA};

        // refused: the caller and the plug-ins hear false, and the settings page is offered
        SDKManager.getInstance().startRequestSdksPermissions(camera, true, results::add);
        // The permission request goes to the system with code 102, and the same code must come
        // back through onRequestPermissionsResult.
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric does not answer permission requests itself, so the denial is delivered to
        // the activity by hand.
        activity.onRequestPermissionsResult(102, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList(false), results);
        // The plug-ins hear the summary result before the raw system callback with its request
        // code.
        assertEquals(List.of("permissionsResult:false", "onRequestPermissionsResult:102"), sdk.calls);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The refusal left a dialog open; its negative button leads to this app's details page in
        // system settings.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.brireren.skhb", settings.getData().toString());

        // asked again while the first request is open: the system cancels it, which is no grant
        SDKManager.getInstance().startRequestSdksPermissions(camera, false, results::add);
        // The second answer arrives without any system result being delivered by hand.
        assertEquals(List.of(false, false), results);

        // already granted: answered at once, nothing asked
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SDKManager.getInstance().startRequestSdksPermissions(camera, true, results::add);
        assertEquals(List.of(false, false, true), results);
        assertEquals("permissionsResult:true", sdk.calls.get(sdk.calls.size() - 1));
    }

    @Test
    public void md5PadsToThirtyTwoAndSha1() throws Exception {
        // The expected digest begins with two zeros, so the hex string must be left-padded to 32
        // characters; dropping leading zeros would yield 30.
        assertEquals("007d350bfee1e7acedaee6b7b92fe084", SDKManager.md5("pay398"));
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "pay398".getBytes());
        try (FileChannel channel = FileChannel.open(file.toPath())) {
            // The ByteBuffer overload must give the same digest for the same six bytes mapped from
            // a file.
            assertEquals("007d350bfee1e7acedaee6b7b92fe084", SDKManager.md5(channel.map(FileChannel.MapMode.READ_ONLY, 0, 6)));
        }
        // The SHA-1 digest comes back as 40 lowercase hex characters, and an empty input gives
        // null rather than a digest.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SDKManager.sha1Encrypt("abc"));
        assertNull(SDKManager.sha1Encrypt(""));
    }

    @Test
    public void settingNotesAreKept() {
        start();
        SDKManager manager = SDKManager.getInstance();
        // Notes are read per section and key, and a key never saved reads as null.
        assertNull(manager.getSettingNote("game", "level"));
        // saveSettingNote takes a map, so several keys of one section can be stored in one call.
        manager.saveSettingNote("game", Collections.singletonMap("level", "12"));
        assertEquals("12", manager.getSettingNote("game", "level"));
    }

    @Test
    public void deviceAndAppFacts() {
        start();
        // These values match what the app ships: version 1.0.0 with code 1, and a design size of
        // 720x1280, the size AdManagerTest scales layout against.
        assertEquals("1.0.0", SDKManager.getVersionName());
        assertEquals(1, SDKManager.getVersionCode());
        assertEquals("skhb", SDKManager.getAppName());
        assertEquals("official", SDKManager.getChannelID());
        assertEquals("com.brireren.skhb", SDKManager.getPackgeName());
        assertEquals(720, SDKManager.getDesignWidth());
        assertEquals(1280, SDKManager.getDesignHeight());
        // getScreenWidth reports the pixel width, the same value as getScreenWidthPixels.
        assertEquals(SDKManager.getScreenWidthPixels(), SDKManager.getScreenWidth());
        // A missing meta-data key yields an empty string, not null.
        assertEquals("", SDKManager.getMetaData("missing"));
        // Converting 10 dp to pixels and back must land on 10 again, so the rounding in the two
        // conversions cancels out at this density.
        assertEquals(10, SDKManager.px2dp(SDKManager.dp2px(10)));
    }

    @Test
    public void networkState() {
        AppActivity activity = start().get();
        // Robolectric reports a connected active network by default; clearing the active network
        // info makes the check false.
        assertTrue(SDKManager.isNetworkConnected());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(SDKManager.isNetworkConnected());
    }

    @Test
    public void otherApps() {
        AppActivity activity = start().get();
        // The package manager does not know this package, so it counts as not installed and
        // starting it launches nothing.
        assertFalse(SDKManager.isAppInstalled("com.other.game"));
        SDKManager.startAppByPackName("com.other.game");
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName other = new ComponentName("com.other.game", "com.other.game.Main");
        // Registering an activity with a MAIN/LAUNCHER filter makes the package count as installed
        // and gives startAppByPackName a launch target.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(other, launcher);
        assertTrue(SDKManager.isAppInstalled("com.other.game"));
        SDKManager.startAppByPackName("com.other.game");
        assertEquals(other, shadowOf(activity).getNextStartedActivity().getComponent());

        assertTrue(SDKManager.joinQQGroup("k1"));
        // The group key is placed, percent-encoded, at the end of the started intent's URI.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("%26k%3Dk1"));
        SDKManager.skipAppStore();
        // skipAppStore points the market URI at this app's own package.
        assertEquals("market://details?id=com.brireren.skhb", shadowOf(activity).getNextStartedActivity().getData().toString());
        SDKManager.getInstance().goToMainActivity();
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toastTipsAndClipboard() {
        AppActivity activity = start().get();
        // ToastShow posts to the main thread, so the looper is idled before reading the latest
        // toast.
        SDKManager.ToastShow("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        SDKManager.setPrimaryClip("invite-42");
        idle();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also shows a toast, which replaces the earlier one as the latest.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        List<Integer> clicks = new ArrayList<Integer>();
        SDKManager.showTips("tip", "go", (dialog, which) -> clicks.add(which));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("tip", shadowOf(dialog).getMessage().toString());
        // The positive button does not reach the caller's listener; only the negative button does,
        // with its button constant.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(clicks.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Collections.singletonList(DialogInterface.BUTTON_NEGATIVE), clicks);
    }

    @Test
    public void notificationsOffOffersTheSettings() {
        AppActivity activity = start().get();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, notificationEnabled shows a dialog whose negative button opens
        // this app's notification settings, with the package named in the extra.
        shadowOf(nm).setNotificationsEnabled(false);
        SDKManager.notificationEnabled();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals("com.brireren.skhb", intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
