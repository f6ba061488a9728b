/*
 * Unit tests for WeixinManip's login, login code, share and pay refusal, and for NetworkUtil, plus
 * the static helpers that WeixinFlowTest reuses. A static URL handler sends every https request to
 * a local HttpServer chosen by URL path from ROUTES, or to port 1 when no route exists, so
 * unrouted services fail. Each server appends what it receives to REQUESTS. installWechat
 * registers a package the WeChat SDK accepts, sentToWechat reads the intents the app starts, and
 * answer builds the reply intents fed to the entry activities. tearDown must unroute so servers
 * stop and the log empties between tests.
 */
package com.talvedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.brireren.skhb.AppActivity;
import com.brireren.skhb.AppHarness;
import com.brireren.skhb.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * WeChat absent as here, or installed (installWechat) and answering through the entry activities.
 * WeChat's https URLs are answered by path from 127.0.0.1 (route); other paths are refused.
 * Native graphics, so that the share's thumb is a real PNG small enough for WeChat's SDK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeixinManipTest {
    /**
     * Base64 image data, used both for the QR reply in WeixinFlowTest and for the share test's
     * file.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /**
     * The list that AppHarness servers append to; it is static so both test classes read one log.
     */
    static final List<String> REQUESTS = AppHarness.requests();
    /**
     * Maps a path to its server. A concurrent map, because openConnection may look paths up on
     * threads other than the test's.
     */
    private static final Map<String, HttpServer> ROUTES = new ConcurrentHashMap<>();

    static {
        // A JVM accepts URL.setURLStreamHandlerFactory only once (a second call throws Error),
        // hence the static block; returning null for other protocols leaves the default handlers,
        // plain http included, in place.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                HttpServer server = ROUTES.get(u.getPath());
                int port = server == null ? 1 : server.getAddress().getPort();
                // getFile keeps both path and query, so /sns/auth?access_token=OLD&openid=OID
                // reaches the routed server unchanged.
                return new URL("http://127.0.0.1:" + port + u.getFile()).openConnection();
            }
        });
    }

    private ActivityController<AppActivity> mController;

    /**
     * One server per path: routing a path again replaces its server and stops the old one.
     */
    static void route(String path, String body) throws Exception {
        HttpServer old = ROUTES.put(path, AppHarness.serve(200, body, REQUESTS));
        if (old != null)
            old.stop(0);
    }

    // WeChat's token and QR ticket (TK)
    static void routeTicket() throws Exception {
        route("/cgi-bin/token", "{\"access_token\":\"AT\",\"expires_in\":7200}");
        route("/cgi-bin/ticket/getticket", "{\"errcode\":0,\"errmsg\":\"ok\",\"ticket\":\"TK\",\"expires_in\":7200}");
    }

    /**
     * Clearing REQUESTS here is what gives each test an empty log.
     */
    static void unroute() {
        for (HttpServer server : ROUTES.values())
            server.stop(0);
        ROUTES.clear();
        REQUESTS.clear();
    }

    // WeChat, signed with the certificate the SDK checks for
    static void installWechat() throws Exception {
        // ISO-8859-1 maps each byte to one char, so the hex text stored in the SDK class can be
        // matched with a regex; the match becomes the package signature.
        String sdk = new String(IWXAPI.class.getResourceAsStream("WXApiImplComm.class").readAllBytes(), "ISO-8859-1");
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(sdk);
        // The result of find() is not checked; if there is no match, cert.group() throws
        // IllegalStateException.
        cert.find();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature(cert.group())};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.WXPayEntryActivity");
        // Installed through Robolectric's shadow package manager, so it lasts only for the current
        // test's application.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    // The intent WeChat answers with, checksum as the SDK checks it
    static Intent answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle, and the entry activity rebuilds the
        // response from them.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx_app_id";
        // The same content, sdkVersion and package are passed both as extras and to the checksum
        // call; changing one without the other breaks the match.
        return new Intent().putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 638058496)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 638058496, "com.tencent.mm"));
    }

    static Intent sentToWechat() {
        // Pops the next started intent, or returns null when none is left; each call consumes one,
        // so call it once per expected launch.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * refused answers pass a null code.
     */
    private static SendAuth.Resp authResp(int errCode, String errStr, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        resp.code = code;
        return resp;
    }

    @Before
    public void setUp() {
        mController = AppHarness.start();
    }

    @After
    public void tearDown() {
        mController.pause(); // WeixinManip.onPause cancels the login and pay timeouts
        unroute();
    }

    @Test
    public void withoutWechatCheckIsZeroAndPayIsRefused() {
        assertEquals(0, WeixinManip.checkWxInstalled());
        WeixinManip.wxPayByPrice("T1", 100, "gem", "138", "onPay");
        AppHarness.idle();
        // The refusal arrives as a callback only after idle.
        assertEquals(List.of("onPay(9999, \"not install wx app\", \"\");"), AppHarness.scripts());
    }

    @Test
    public void loginWithoutServerEndsInOneError() throws Exception {
        // With no routes at all, the first request goes to port 1 and fails, giving exactly one
        // line with code 7.
        WeixinManip.wxLogin("onLogin");
        AppHarness.idleUntil(() -> !AppHarness.scripts().isEmpty());
        assertEquals(List.of("onLogin(7, \"get qr token fail\", \"\", \"\", \"\", \"\", \"\", \"\", \"\");"),
                AppHarness.scripts());
    }

    @Test
    public void qrCodeFailureEndsInLoginError() throws Exception {
        routeTicket();
        WeixinManip.wxLogin("onLogin"); // no QR code service
        AppHarness.idleUntil(() -> !AppHarness.scripts().isEmpty());
        // Token and ticket succeed but qrconnect is unrouted, which gives code 10.
        assertEquals(List.of("onLogin(10, \"Auth fail\", \"\", \"\", \"\", \"\", \"\", \"\", \"\");"),
                AppHarness.scripts());
    }

    @Test
    public void codeOrRefusalFromWechatGoesToCodeCallback() throws Exception {
        installWechat();
        WeixinManip.wxLoginCode("onCode");
        // Checked before any idle, so the auth intent must be started synchronously.
        assertEquals("snsapi_userinfo", sentToWechat().getStringExtra("_wxapi_sendauth_req_scope"));
        // setup() runs the entry activity, which hands the answer to the app.
        Robolectric.buildActivity(WXEntryActivity.class, answer(authResp(0, null, "abc"))).setup();
        // A second request before any idle; the two answers are reported in order.
        WeixinManip.wxLoginCode("onCode");
        Robolectric.buildActivity(WXEntryActivity.class, answer(authResp(-4, "user denied", null))).setup();
        AppHarness.idle();
        // The null code becomes an empty string in the script line.
        assertEquals(List.of("onCode(0, \"success\", \"abc\");", "onCode(-4, \"user denied\", \"\");"),
                AppHarness.scripts());
    }

    @Test
    public void loginRefusedInWechatGivesLoginCallbackTheError() throws Exception {
        installWechat();
        WeixinManip.wxLogin("onLogin");
        Robolectric.buildActivity(WXEntryActivity.class, answer(authResp(-4, "denied", null))).setup();
        AppHarness.idle();
        String scripts = AppHarness.scripts().toString();
        // In the list's text, entries are joined by ", ", so ";," would only appear if there were
        // more than one script line.
        assertTrue(scripts, scripts.startsWith("[onLogin(-4, \"denied\", ") && !scripts.contains(";,"));
    }

    @Test
    public void shareNeedsReadableBackgroundReachesWechatAndAnswersOnReturn() throws Exception {
        installWechat();
        File png = File.createTempFile("share", ".png");
        Files.write(png.toPath(), Base64.decode(PNG, Base64.DEFAULT));
        // A missing file gives -1 as the return value.
        assertEquals(-1, WeixinManip.shareImageByWxScene(png.getPath() + ".gone", "hi", "t", "WXSceneTimeline", "onShare"));
        assertEquals(0, WeixinManip.shareImageByWxScene(png.getPath(), "hi", "t", "WXSceneTimeline", "onShare"));
        // The scene name "WXSceneTimeline" maps to the SDK constant of the same name.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sentToWechat().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // The callback is checked only after the activity pauses and resumes.
        mController.pause().resume(); // back from WeChat
        assertEquals(List.of("onShare(0);"), AppHarness.scripts());
    }

    @Test
    public void networkUtilDeliversTheAnswerOrEmptyWhenRefused() throws Exception {
        // A bare server rather than a route, so its plain http URL is used directly.
        HttpServer server = AppHarness.serve(200, "pong", REQUESTS);
        String[] got = new String[2];
        // msg.what carries the last argument of sendWxAPI, so the two results land in got[0] and
        // got[1].
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            got[msg.what] = msg.getData().getString("result");
            return true;
        });
        NetworkUtil.sendWxAPI(handler, AppHarness.url(server, "/q?x=1"), "POST", "ping", 0);
        // The refused call still delivers a message, with an empty result.
        NetworkUtil.sendWxAPI(handler, "http://127.0.0.1:1/q", 1);
        AppHarness.idleUntil(() -> got[0] != null && got[1] != null);
        server.stop(0);
        assertEquals(List.of("pong", ""), List.of(got));
        // The server logs the path with its query, a space, then the body; the refused call logs
        // nothing.
        assertEquals(List.of("/q?x=1 ping"), REQUESTS);
    }
}
