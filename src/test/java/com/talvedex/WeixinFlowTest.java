/*
 * Drives whole WeChat flows under Robolectric: QR-code login, relogin by refresh token with a
 * token check, and payment followed by its order query. It reuses WeixinManipTest's path routes,
 * its shared REQUESTS log and its fake WeChat install. Each test routes canned JSON or XML replies
 * by URL path and calls a WeixinManip entry point. It then idles the main looper until
 * AppHarness.scripts() holds the expected callback lines, and checks both those lines and the
 * recorded requests in order. tearDown unroutes, which stops the servers and clears REQUESTS, so
 * each test sees only its own requests.
 */
package com.talvedex;

import static com.talvedex.WeixinManipTest.REQUESTS;
import static com.talvedex.WeixinManipTest.answer;
import static com.talvedex.WeixinManipTest.installWechat;
import static com.talvedex.WeixinManipTest.route;
import static com.talvedex.WeixinManipTest.sentToWechat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brireren.skhb.AppActivity;
import com.brireren.skhb.AppHarness;
import com.brireren.skhb.wxapi.WXPayEntryActivity;
import com.kwad.sdk.R;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * QR login, relogin and pay to their end, with the routes and WeChat of WeixinManipTest.
 */
@RunWith(RobolectricTestRunner.class)
public class WeixinFlowTest {
    /**
     * %s is the nickname. openid and unionid are fixed so the callbacks can be matched against OID
     * and UID, and sex 1 appears as the quoted "1" in the script line.
     */
    private static final String USER = "{\"openid\":\"OID\",\"nickname\":\"%s\",\"sex\":1,\"province\":\"GD\",\"city\":\"SZ\","
            + "\"country\":\"CN\",\"headimgurl\":\"h\",\"unionid\":\"UID\"}";
    /**
     * Unified-order reply whose prepay_id PP1 must come back in the pay request sent to WeChat;
     * return_code is CDATA-wrapped while result_code is plain, so the reply exercises both forms.
     */
    private static final String ORDER = "<xml><return_code><![CDATA[SUCCESS]]></return_code><result_code>SUCCESS</result_code>"
            + "<appid>wx_app_id</appid><mch_id>wx_mch_id</mch_id><prepay_id>PP1</prepay_id></xml>";

    /**
     * Kept from setUp so that tearDown can pause the same activity.
     */
    private ActivityController<AppActivity> mController;

    @Before
    public void setUp() {
        mController = AppHarness.start();
    }

    @After
    public void tearDown() {
        mController.pause();
        // REQUESTS is a static list shared with WeixinManipTest, so clearing it here is what keeps
        // request indexes in later tests starting from 0.
        WeixinManipTest.unroute();
    }

    /**
     * Lower-case hex of the digest of the UTF-8 text. BigInteger(1, digest) reads the bytes as
     * unsigned and drops leading zeros, and the width of two digits per byte puts them back; for
     * example, a 16-byte MD5 starting with 0x0a gives 32 characters starting with "0a".
     */
    private static String hex(String algorithm, String text) throws Exception {
        byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
        return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
    }

    // WeChat Pay v2: MD5 of the sorted non-empty k=v but sign, joined by &, then &key=; upper case
    private static void assertSigned(Map<String, String> params) throws Exception {
        // Example: {appid=A, body=, sign=S} yields "appid=A&key=wx_sign_key"; the empty body and
        // the sign itself are left out, and TreeMap gives the key order.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign") && !e.getValue().isEmpty())
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // The whole map is the failure message, so a mismatch shows every parameter that went into
        // the signature.
        assertEquals(params.toString(), hex("MD5", sb + "key=wx_sign_key").toUpperCase(), params.get("sign"));
    }

    /**
     * Reads only CDATA-wrapped elements, so a plain <result_code>SUCCESS</result_code> is skipped.
     * The backreference \1 makes the closing tag match the opening one, and the lazy (.*?) keeps
     * each value inside its own element.
     */
    private static Map<String, String> xml(String request) {
        Map<String, String> params = new TreeMap<>();
        Matcher m = Pattern.compile("<(\\w+)><!\\[CDATA\\[(.*?)]]></\\1>").matcher(request);
        while (m.find())
            params.put(m.group(1), m.group(2));
        return params;
    }

    @Test
    public void qrLoginShowsPanelThenGivesUserInfo() throws Exception {
        // Token and ticket are routed first because the QR request is signed with ticket TK.
        WeixinManipTest.routeTicket();
        route("/connect/sdk/qrconnect", "{\"errcode\":0,\"uuid\":\"U1\",\"appname\":\"skhb\",\"qrcode\":{\"qrcodebase64\":\""
                + WeixinManipTest.PNG + "\"}}");
        // The poll reply carries code QC, which must then be exchanged at access_token; this is
        // checked below through REQUESTS.get(4).
        route("/connect/l/qrconnect", "{\"wx_errcode\":405,\"wx_code\":\"QC\"}");
        route("/sns/oauth2/access_token", "{\"access_token\":\"UAT\",\"refresh_token\":\"RT\",\"openid\":\"OID\",\"scope\":\"s\"}");
        route("/sns/userinfo", String.format(USER, "小明"));
        WeixinManip.wxLogin("onLogin");
        AppHarness.idleUntil(() -> !AppHarness.scripts().isEmpty());

        assertEquals(List.of("onLogin(0, \"getinfo success\", \"UAT\", \"RT\", \"OID\", \"小明\", \"1\", "
                + "\"h\", \"UID\");"), AppHarness.scripts());
        // the QR code's signature is the SHA-1 of the ticket's parameters
        String qr = REQUESTS.get(2);
        // The timestamp is read back from the request because the app generates it; in the signed
        // string the keys are alphabetical and noncestr is fixed to sdknonce.
        String time = qr.replaceAll(".*timestamp=(\\d+).*", "$1");
        assertTrue(qr, qr.endsWith("&signature=" + hex("SHA-1",
                "appid=wx_app_id&noncestr=sdknonce&sdk_ticket=TK&timestamp=" + time)));
        assertTrue(REQUESTS.get(4), REQUESTS.get(4).contains("&code=QC&"));
        // the panel showed the code and was hidden once the scan was confirmed
        TextView text = mController.get().findViewById(R.id.text);
        assertEquals("扫码微信登录", text.getText().toString());
        // The text's grandparent is the panel container, and it is expected to be INVISIBLE, not
        // GONE.
        assertEquals(View.INVISIBLE, ((View) text.getParent().getParent()).getVisibility());
    }

    @Test
    public void reloginRefreshesAndCheckTokenRefreshesWhenInvalid() throws Exception {
        route("/sns/oauth2/refresh_token", "{\"access_token\":\"UAT2\",\"refresh_token\":\"RT2\",\"openid\":\"OID\",\"scope\":\"s\"}");
        route("/sns/userinfo", String.format(USER, "Ming"));
        // RT1 is sent as given; the refreshed UAT2 then authorizes the userinfo call.
        WeixinManip.wxRelogin("RT1", "onLogin");
        AppHarness.idleUntil(() -> !AppHarness.scripts().isEmpty());
        assertEquals(List.of("onLogin(0, \"getinfo success\", \"UAT2\", \"RT2\", \"OID\", \"Ming\", \"1\", "
                + "\"h\", \"UID\");"), AppHarness.scripts());

        // With errcode 40001 from /sns/auth, checkToken refreshes using RT2, which was stored by
        // the relogin above, so this half depends on the first half having run.
        route("/sns/auth", "{\"errcode\":40001}");
        route("/sns/userinfo", String.format(USER, "\\u5c0f\\u660e")); // a name escaped in the JSON is already text
        WeixinManip.checkToken("OLD", "OID");
        // Waits for a second line; the first line is the relogin's.
        AppHarness.idleUntil(() -> AppHarness.scripts().size() == 2);
        assertTrue(AppHarness.scripts().get(1), AppHarness.scripts().get(1).contains(", \"OID\", \"小明\", \"1\", "));
        String refresh = "/sns/oauth2/refresh_token?appid=wx_app_id&grant_type=refresh_token&refresh_token=";
        String info = "/sns/userinfo?access_token=UAT2&openid=OID";
        // The second userinfo call still sends UAT2 because the refresh route keeps answering
        // UAT2.
        assertEquals(List.of(refresh + "RT1", info, "/sns/auth?access_token=OLD&openid=OID", refresh + "RT2", info), REQUESTS);
    }

    @Test
    public void paidTradeIsQueriedAndReported() throws Exception {
        // Pay needs WeChat installed; without it, WeixinManipTest shows the 9999 refusal.
        installWechat();
        route("/pay/unifiedorder", ORDER);
        route("/pay/orderquery", "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code>"
                + "<trade_state>SUCCESS</trade_state><transaction_id>TX9</transaction_id></xml>");
        WeixinManip.wxPayByPrice("T1", 100, "gem", "138", "onPay");
        // A one-element array, so the idle lambda can hand the captured intent out.
        Intent[] pay = new Intent[1];
        AppHarness.idleUntil(() -> (pay[0] = sentToWechat()) != null);
        Map<String, String> req = new TreeMap<>();
        // substring(14) strips the 14-character _wxapi_payreq_ prefix, and removing "value"
        // restores the signed parameter name for keys that carry that text; null extras are
        // skipped so they do not enter the signature.
        for (String key : pay[0].getExtras().keySet()) {
            if (key.startsWith("_wxapi_payreq_") && pay[0].getStringExtra(key) != null)
                req.put(key.substring(14).replace("value", ""), pay[0].getStringExtra(key));
        }
        assertEquals("PP1", req.get("prepayid"));
        assertSigned(req);

        // This PayResp has no fields set and is taken as a paid answer, which leads the app to
        // query the order before it reports TX9.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer(new PayResp())).setup();
        AppHarness.idleUntil(() -> !AppHarness.scripts().isEmpty());
        assertEquals(List.of("onPay(0, \"支付成功\", \"TX9\");"), AppHarness.scripts());
        // Each REQUESTS entry holds the path, a space, then the body, so xml() can read the
        // order's fields from entry 0.
        Map<String, String> order = xml(REQUESTS.get(0));
        assertEquals("T1 100 gem APP", order.get("out_trade_no") + " " + order.get("total_fee") + " "
                + order.get("body") + " " + order.get("trade_type"));
        assertSigned(order);
        assertTrue(REQUESTS.get(1).startsWith("/pay/orderquery "));
        Map<String, String> query = xml(REQUESTS.get(1));
        assertEquals("T1", query.get("out_trade_no"));
        assertSigned(query);
    }

    @Test
    public void cancelledFailedOrUnpaidPayIsReported() throws Exception {
        installWechat();
        route("/pay/unifiedorder", ORDER);
        route("/pay/orderquery", "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code>"
                + "<trade_state>NOTPAY</trade_state></xml>");
        // Answers -2 and -1 reach onPay without any order query, so only the two unified orders
        // are logged.
        for (int code : new int[] {-2, -1}) { // cancelled, failed: no query
            WeixinManip.wxPayByPrice("T" + code, 100, "gem", "138", "onPay");
            AppHarness.idleUntil(() -> sentToWechat() != null);
            PayResp resp = new PayResp();
            resp.errCode = code;
            Robolectric.buildActivity(WXPayEntryActivity.class, answer(resp)).setup();
            // Idling lets each answer be reported before the next pay starts.
            AppHarness.idle();
        }
        assertEquals(2, REQUESTS.size());
        WeixinManip.wxQueryTrade("T2", "onQuery");
        AppHarness.idleUntil(() -> AppHarness.scripts().size() == 3);
        // Replacing the route stops the old server; with result_code FAIL, no intent is sent to
        // WeChat.
        route("/pay/unifiedorder", "<xml><return_code>SUCCESS</return_code><result_code>FAIL</result_code></xml>");
        WeixinManip.wxPayByPrice("T3", 100, "gem", "138", "onPay");
        AppHarness.idleUntil(() -> AppHarness.scripts().size() == 4);
        assertNull(sentToWechat());
        // Both the NOTPAY query and the FAIL unified order are reported as -2 with empty text.
        assertEquals(List.of("onPay(-1, \"\", \"\");", "onPay(-2, \"\", \"\");", "onQuery(-2, \"\", \"\");",
                "onPay(-2, \"\", \"\");"), AppHarness.scripts());
    }
}
