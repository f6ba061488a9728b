/*
 * Connects the WeChat open SDK to a script runtime. Each public entry point stores the name of a
 * script callback, then starts a WeChat login, a QR-code login, a payment or an image share. The
 * outcome is reported later by evaluating a call to that callback through SDKManager.evalString.
 * Network replies arrive in MyHandler, whose numeric message codes chain the steps: auth code →
 * access token → user info for login; app token → SDK ticket → QR auth when WeChat is not
 * installed; unified order → PayReq → order query for payment. All state is static and shared, so
 * activityInit must run first, and a single Timer task enforces a ten-second timeout.
 */
package com.talvedex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kwad.sdk.R;
import com.manager.SDKManager;
import com.manager.service.SDKClass;
import com.sysshare.SysShare;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinManip extends SDKClass {
    private static final String TAG = "WeixinManip";

    /**
     * Created and registered in activityInit; every call that reaches the SDK dereferences it, so
     * activityInit must have succeeded first.
     */
    public static IWXAPI mApi = null;
    /**
     * Side length in pixels of the square thumbnail attached to shared images.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Read from the local config in activityInit and reused in every token, refresh and
     * QR-signature request.
     */
    public static String mAppid;
    public static Activity mActivity;
    private static String mSecret;
    /**
     * Public and set from the "mch_id" and "sign_key" config keys, so other classes can read them
     * after activityInit.
     */
    public static String mMchid;
    public static String mSignKey;
    /**
     * Delay in milliseconds before a pending login or payment is reported as timed out.
     */
    private static final int TIMEOUT = 10000;


    /**
     * Built in activityInit; NetworkUtil and the timeout task post results here tagged with the
     * message codes handled in MyHandler.
     */
    private static MyHandler handler;

    /**
     * A non-null callback name marks that operation as pending; each callback method clears its
     * own name after firing, so a later timeout or resume does not report twice.
     */
    private static String mWxloginCallBack;
    private static String mWxCodeCallback;
    private static String mWxShareCallBack;

    /**
     * Tokens from the latest token reply; MyHandler case 2 reuses them to fetch user info or
     * refresh.
     */
    private static String mOpenId;
    private static String mAccessToken;
    private static String mRefreshToken;
    private static String mScope;

    /**
     * Trade id of the payment in flight, read by onResp when the client reports success.
     */
    private static String mWxPayTradeId;
    private static String mWxPayCallBack;

    /**
     * QR overlay views, created once by onAuthGotQrcode and then only shown or hidden.
     */
    private static RelativeLayout mQrRelativeLayout;
    private static TextView mQrTextView;
    private static ImageView mQrImageView;
    private static ImageView mCloseButton;

    /**
     * Lets the user dismiss the QR overlay: detaching the diff-device auth stops further listener
     * calls, and the cancel is reported to the login callback as -4.
     */
    private static View.OnClickListener mCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e(TAG, "onClick mCloseButton");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mQrRelativeLayout.setVisibility(View.INVISIBLE);
                    DiffDevOAuthFactory.getDiffDevOAuth().detach();
                    loginCallBack(-4, "auth cancel", "", "", "", "", "", "", "");
                }
            });
        }
    };

    /**
     * One Timer thread serves every timeout; mTimerTask is the only armed task, and replacing it
     * makes older tasks stale.
     */
    private static Timer mTimer = new Timer();
    private static TimerTask mTimerTask = null;


    /**
     * Encodes the bitmap as PNG and returns the bytes. Recycling happens only after compress,
     * because compress reads the pixels.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception:" + e);
        }

        return result;
    }

    /**
     * Appends the current millisecond time to the type, e.g. "img" at time 12345 gives "img12345";
     * null gives "12345".
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    // Escapes a value for use inside a double-quoted script string literal
    private static String escapeScript(final String value) {
        // A null value stays null, and String.format then prints the text null inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and newlines are not
        // doubled again; e.g. a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Both tokens are required, otherwise a toast is shown and nothing is sent; the sns/auth reply
     * comes back as message 2.
     */
    public static void checkToken(final String accessToken, final String openId) {
        Log.e(TAG, "checkToken: openId:" + openId);
        if (null == accessToken) {
            Toast.makeText(mActivity, "请先获取code",
                    Toast.LENGTH_LONG).show();
            return;
        }

        if (null == openId) {
            Toast.makeText(mActivity, "请先获取code",
                    Toast.LENGTH_LONG).show();
            return;
        }

        NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s",
                accessToken, openId), 2);
    }

    /**
     * Returns 1 or 0 because the script side expects a number rather than a boolean.
     */
    public static int checkWxInstalled() {
        Log.e(TAG, "checkWxInstalled:" + mApi.isWXAppInstalled());
        return mApi.isWXAppInstalled() ? 1 : 0;
    }

    public static void codeCallBack(final int errCode, final String errMsg, final String code) {
        Log.e(TAG, "codeCallBack: errCode:" + errCode + " errmsg:" + errMsg + " code:" + code);
        // Builds a call such as cb(0, "success", "abc"); with the name held in mWxCodeCallback.
        String script = String.format("%s(%d, \"%s\", \"%s\");", mWxCodeCallback, errCode,
                escapeScript(errMsg), escapeScript(code));
        SDKManager.getInstance().evalString(script);
        mWxCodeCallback = null;
    }

    /**
     * The user-info reply comes back as message 4 and ends the login chain.
     */
    public static void getInfo(final String accessToken, final String openId) {
        Log.e(TAG, "getInfo: openId:" + openId);
        NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                accessToken, openId), 4);
    }

    /**
     * Stores the tokens for later checks and refreshes, then continues straight to the user-info
     * request.
     */
    public static void getTokenRes(final String openId, final String accessToken, final String refreshToken, final String scope) {
        mOpenId = openId;
        mAccessToken = accessToken;
        mRefreshToken = refreshToken;
        mScope = scope;

        Log.e(TAG, "mOpenId:" + mOpenId + " mScope:" + mScope);
        getInfo(accessToken, openId);

        return;
    }

    // Returns the first charset in which the string survives an encode/decode round trip
    private static String getcode(final String avalue) {
        // Order matters: ISO-8859-1 is tried first, so any text whose characters are all at or
        // below U+00FF is reported as ISO-8859-1. Chinese text fails that round trip and falls
        // through to later charsets. A null input throws inside the try, so it yields "".
        String[] Charsets = {
                "ISO-8859-1",
                "GB2312",
                "UTF-8",
                "GBK",
                "Big5",
                "UTF-16LE",
                "Shift_JIS",
                "EUC-JP"
        };

        for (int i = 0; i < Charsets.length; i++) {
            try {
                if (avalue.equals(new String(avalue.getBytes(Charsets[i]), Charsets[i]))) {
                    return Charsets[i];
                }
            } catch (Exception ignored) {
            }
        }

        return "";
    }

    /**
     * Builds a call with the error code followed by eight quoted, escaped strings, evaluates it in
     * the script runtime and clears the pending login name.
     */
    public static void loginCallBack(final int errcode, final String errmsg, final String accessToken,
                                     final String refreshToken, final String openId, final String nickname,
                                     final String sex, final String headimgurl, final String unionid) {
        Log.e(TAG,"loginCallBack: errCode:" + errcode + " errmsg:" + errmsg +
                " openId:" + openId + " nickname:" + nickname + " sex:" + sex +
                " headimgurl:" + headimgurl + " unionid:" + unionid);
        String script = String.format("%s(%d, \"%s\", \"%s\", \"%s\", \"%s\", \"%s\", \"%s\", \"%s\", \"%s\");",
                mWxloginCallBack, errcode, escapeScript(errmsg), escapeScript(accessToken),
                escapeScript(refreshToken), escapeScript(openId), escapeScript(nickname), escapeScript(sex),
                escapeScript(headimgurl), escapeScript(unionid));
        SDKManager.getInstance().evalString(script);
        mWxloginCallBack = null;
    }

    /**
     * Listener for the QR (diff-device) login. It is created fresh for each auth call in MyHandler
     * case 11.
     */
    private static OAuthListener newOAuthListener() {
        return new OAuthListener() {
            @Override
            public void onAuthFinish(OAuthErrCode errCode, String authCode) {
                Log.e(TAG, "errCode:" + errCode + " authCode:" + authCode);
                // Detaches first and hides the overlay so no further callbacks or visible QR
                // remain, whatever the result.
                DiffDevOAuthFactory.getDiffDevOAuth().detach();
                if (null != mQrRelativeLayout) {
                    mQrRelativeLayout.setVisibility(View.INVISIBLE);
                }
                // Any non-OK result is reported as 10, to the code callback when a code-only login
                // is pending and otherwise to the login callback.
                if (errCode != OAuthErrCode.WechatAuth_Err_OK) {
                    if (mWxCodeCallback != null) {
                        codeCallBack(10, "Auth fail", "");
                    } else {
                        loginCallBack(10, "Auth fail", "", "", "", "", "", "", "");
                    }
                    return;
                }

                if (mWxCodeCallback != null) {
                    codeCallBack(0, "success", authCode);
                    return;
                }

                // Trades the auth code for tokens exactly as onResp does; the reply arrives as
                // message 1.
                NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                                mAppid, mSecret, authCode), 1);
            }

            // get qrcode success
            @Override
            public void onAuthGotQrcode(final String qrcodeImgPath, final byte[] imgBuf) {
                // Once the QR is shown the login timeout is dropped, leaving the user time to
                // scan.
                if (null != mTimerTask) {
                    Log.e(TAG, "mTimerTask onAuthGotQrcode");
                    mTimerTask.cancel();
                    mTimerTask = null;
                }

                Log.e(TAG, "onAuthGotQrcode qrcodeImgPath:" + qrcodeImgPath + " imgBuf:" + imgBuf);
                // The bitmap is decoded on the listener thread; only view work moves to the UI
                // thread.
                final Bitmap bitmap = SDKManager.getInstance().getPicFromBytes(imgBuf, null);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The overlay is inflated into the activity only the first time; its
                            // child views are then found by id on the activity.
                            if (null == mQrRelativeLayout) {
                                RelativeLayout.LayoutParams qrLayoutParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT);

                                mQrRelativeLayout = new RelativeLayout(mActivity);
                                mActivity.addContentView(mQrRelativeLayout, qrLayoutParams);

                                LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                mQrRelativeLayout.addView(inflater.inflate(R.layout.adups_weixin, null), qrLayoutParams);

                                mQrTextView = mActivity.findViewById(R.id.text);
                                mQrImageView = mActivity.findViewById(R.id.imageview);

                                mCloseButton = mActivity.findViewById(R.id.closekj);
                                mCloseButton.setOnClickListener(mCloseClickListener);
                            }

                            mQrRelativeLayout.setVisibility(View.VISIBLE);
                            mQrImageView.setImageBitmap(bitmap);
                            mQrTextView.setText("扫码微信登录");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "Exception:" + e);
                            // Any failure while showing the QR is reported as code 9.
                            loginCallBack(9, "get qr fail", "", "", "", "", "", "", "");
                        }
                    }
                });
            }

            // qrcode scanned but not confirm
            @Override
            public void onQrcodeScanned() {
                Log.e(TAG, "onQrcodeScanned");
                // Updates the prompt after the code is scanned, while the user still has to
                // confirm in WeChat.
                mQrTextView.setText("请在微信中点击同意即可登录");
            }
        };
    }

    /**
     * Creates a timeout task that posts message 8 for a pending login or code request, otherwise
     * message 9 for a pending payment, and does nothing when none is pending.
     */
    private static TimerTask newTimeoutTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // A task that was replaced but had already started running exits here, so only the
                // current task can report a timeout.
                if (mTimerTask != this) {
                    return;
                }

                Message msg = null;
                if (mWxloginCallBack != null || mWxCodeCallback != null) {
                    Log.e(TAG, "login timeout");

                    msg = Message.obtain();
                    msg.what = 8;
                } else if (mWxPayCallBack != null) {
                    Log.e(TAG, "pay timeout");

                    msg = Message.obtain();
                    msg.what = 9;
                } else {
                    return;
                }

                // Posting moves the callback onto the handler's thread instead of the Timer
                // thread.
                handler.sendMessage(msg);
            }
        };
    }

    /**
     * Handles SDK responses. For auth, it reports errors or continues with the code. For payment,
     * it maps the client result to a query or a pay callback.
     */
    public static void onResp(final BaseResp resp) {
        Log.e(TAG, "onResp: receiv error response: errno="
                + resp.errCode);

        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // A non-zero auth error is passed through with the SDK's code and message, to
            // whichever callback is pending.
            if (resp.errCode != 0) {
                if (mWxCodeCallback != null) {
                    codeCallBack(resp.errCode, resp.errStr, "");
                } else {
                    loginCallBack(resp.errCode, resp.errStr, "", "", "", "", "", "", "");
                }

                Log.e(TAG, "onResp: receiv error response: errno="
                        + resp.errCode + "error-msg=" + resp.errStr);
            } else {
                String code = ((SendAuth.Resp) resp).code;
                // A code-only login stops at the auth code; a full login goes on to the token
                // exchange (message 1).
                if (mWxCodeCallback != null) {
                    codeCallBack(0, "success", code);
                    return;
                }

                NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                        mAppid, mSecret, code), 1);
            }
        }

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.e(TAG, "微信客户端返回结果: errCode:" + resp.errCode);
            // Client success is not reported directly; the order is queried first so the callback
            // receives a transaction id.
            if (resp.errCode == 0) { //支付成功
                // The trade id is cleared before querying; wxQueryTrade stores it again for the
                // duration of the query.
                String tradeId = mWxPayTradeId;
                mWxPayTradeId = null;
                wxQueryTrade(tradeId, mWxPayCallBack);
            } else if (resp.errCode == -2) { // 用户取消
                payCallBack(-1, "", "");
            } else { //-1 支付失败
                payCallBack(-2, "", "");
            }
        }
    }

    /**
     * Clears the trade id, then evaluates cb(code, "msg", "transactionId") and clears the pending
     * pay callback.
     */
    public static void payCallBack(final int errCode, final String errMsg, final String transactionId) {
        Log.e(TAG, "payCallBack: errCode:" + errCode + " errmsg:" + errMsg + " transactionId:" + transactionId);
        mWxPayTradeId = null;
        String script = String.format("%s(%d, \"%s\", \"%s\");", mWxPayCallBack, errCode,
                escapeScript(errMsg), escapeScript(transactionId));
        SDKManager.getInstance().evalString(script);
        mWxPayCallBack = null;
    }

    /**
     * The refresh reply comes back as message 3 and is parsed like a fresh token reply.
     */
    public static void refreshToken(final String refreshToken) {
        Log.e(TAG, "refreshToken");
        NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s",
                        mAppid, refreshToken), 3);
    }

    /**
     * Shares to the chat session scene with no share callback.
     */
    public static int shareImage(final String bkResPath, final String inputTextUTF8, String titleUTF8) {
        return shareImageByWxScene(bkResPath, inputTextUTF8, titleUTF8, "WXSceneSession", null);
    }

    public static int shareImageByWxScene(final String bkResPath, final String inputTextUTF8, String titleUTF8,
                                          final String wxscene, final String shareCallBack) {
        Log.e(TAG, "shareName:" + bkResPath + " texts:" + inputTextUTF8 + " title:" + titleUTF8 + " wxScene:" + wxscene +" enter");
        Bitmap bmp = SysShare.CreateBitmap(bkResPath, inputTextUTF8);
        // Returns -1 without touching the stored share callback when the image cannot be built.
        if (null == bmp) {
            Log.e(TAG, "create bitmap fail");
            return -1;
        }

        // The stored callback fires from onResume with 0 when the activity returns.
        mWxShareCallBack = shareCallBack;
        WXImageObject imgObj = new WXImageObject(bmp);


        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is scaled from the full bitmap before that bitmap is recycled;
        // bmpToByteArray then recycles the thumbnail too.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Any scene name other than the three listed leaves req.scene at the Req default.
        if (wxscene.equals("WXSceneSession")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (wxscene.equals("WXSceneTimeline")) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (wxscene.equals("WXSceneFavorite")) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        mApi.sendReq(req);

        // Returns 0 once the request is handed to the SDK; the share outcome is not checked here.
        return 0;
    }

    /**
     * Starts a login. It arms the timeout, then either asks the installed WeChat app for auth or,
     * without the app, begins the QR path by requesting an app token (message 10).
     */
    public static void wxLogin(final String wxloginCallBack) {
        Log.e(TAG, "wxLogin: wxloginCallBack:" + wxloginCallBack);
        mWxloginCallBack = wxloginCallBack;

        // The previous task is cancelled before being replaced, so only one timeout is armed.
        if (null != mTimerTask) {
            mTimerTask.cancel();
        }

        mTimerTask = newTimeoutTask();
        mTimer.schedule(mTimerTask, TIMEOUT);

        if (!mApi.isWXAppInstalled()){
            NetworkUtil.sendWxAPI(handler,String.format("https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=%s&secret=%s",
                    mAppid, mSecret), 10);
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            mApi.sendReq(req);
        }

    }

    /**
     * Sets the code callback before delegating, so onResp and the QR listener choose codeCallBack.
     * Then it clears the login name that wxLogin stored from the same argument, so only the code
     * callback stays pending.
     */
    public static void wxLoginCode(final String wxCodeCallback) {
        Log.e(TAG, "wxLoginCode: wxCodeCallback:" + wxCodeCallback);
        mWxCodeCallback = wxCodeCallback;
        wxLogin(wxCodeCallback);
        mWxloginCallBack = null;
        return;
    }

    /**
     * Starts a payment. Without WeChat installed it fails at once with 9999; otherwise it posts
     * the order XML to unified order, with the reply arriving as message 6.
     */
    public static void wxPayByPrice(final String tradeId,final int price,final String commodityName,final String phoneNum,final String wxPayCallBack) {
        Log.e(TAG, "wxPayByPrice: tradeId:" + tradeId + " price:" + price);
        mWxPayCallBack = wxPayCallBack;
        if (!mApi.isWXAppInstalled()) {
            payCallBack(9999, "not install wx app", "");
            return;
        }

        // Stored so onResp can query this order after the client reports success.
        mWxPayTradeId = tradeId;
        String xml = WXPayUtil.getWXOrderRequestXML(mActivity, tradeId, price,commodityName,phoneNum);
        NetworkUtil.sendWxAPI(handler, "https://api.mch.weixin.qq.com/pay/unifiedorder", "POST", xml, 6);
        return;
    }

    /**
     * Queries the order, and the reply comes back as message 7; the callback name and trade id are
     * stored so payCallBack reports to the right script.
     */
    public static void wxQueryTrade(final String tradeId, final String wxPayCallBack) {
        Log.e(TAG, "wxQueryTrade: tradeId" + tradeId);
        mWxPayCallBack = wxPayCallBack;
        mWxPayTradeId = tradeId;
        String xml = WXPayUtil.getTransactionIdRequestXML(tradeId);
        NetworkUtil.sendWxAPI(handler, "https://api.mch.weixin.qq.com/pay/orderquery", "POST", xml, 7);
    }

    /**
     * Re-logs in from a saved refresh token: refresh (message 3), then store the tokens, then
     * fetch user info (message 4), all under a fresh timeout.
     */
    public static void wxRelogin(final String refreshToken, final String wxloginCallBack) {
        Log.e(TAG, "wxRelogin: wxloginCallBack:" + wxloginCallBack);
        mWxloginCallBack = wxloginCallBack;

        if (null != mTimerTask) {
            mTimerTask.cancel();
        }

        mTimerTask = newTimeoutTask();
        mTimer.schedule(mTimerTask, TIMEOUT);
        refreshToken(refreshToken);
    }

    /**
     * Runs each step of the login and payment chains; every reply carries its body as a string
     * under the bundle key "result".
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WeixinManip> weixinManipWR;

        // This handler static, so this pointer is not hold forever.
        public MyHandler(final WeixinManip weixinManip) {
            weixinManipWR = new WeakReference<>(weixinManip);
        }

        @Override
        public void handleMessage(final Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // Token reply from the auth-code exchange. A missing field throws and is reported
                // as 6.
                case 1:
                    try {
                        JSONObject token = new JSONObject(bundle.getString("result"));
                        getTokenRes(token.getString("openid"), token.getString("access_token"),
                                token.getString("refresh_token"), token.getString("scope"));
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                        loginCallBack(6, "get token fail", "", "", "", "", "", "", "");
                    }

                    break;

                // Token check: errcode 0 means the stored access token still works, so user info
                // is fetched; anything else falls back to refreshing.
                case 2:
                    try {
                        JSONObject checkStatus = new JSONObject(bundle.getString("result"));
                        int errcode = checkStatus.getInt("errcode");
                        if (errcode == 0) {
                            getInfo(mAccessToken, mOpenId);
                        } else {
                            refreshToken(mRefreshToken);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                        loginCallBack(5, "check token fail", "", "", "", "", "", "", "");
                    }

                    break;

                // Same parsing as message 1, but a failure is reported as 4.
                case 3:
                    try {
                        JSONObject token = new JSONObject(bundle.getString("result"));
                        getTokenRes(token.getString("openid"), token.getString("access_token"),
                                token.getString("refresh_token"), token.getString("scope"));
                    } catch (JSONException e) {
                        loginCallBack(4, "refresh token fail", "", "", "", "", "", "", "");
                        Log.e(TAG, e.getMessage());
                    }

                    break;

                // Final login step. Any missing field, including province, city, country or
                // unionid, throws and is reported as code 3.
                case 4:
                    try {
                        JSONObject userInfo = new JSONObject(bundle.getString("result"));
                        String headimgurl = userInfo.getString("headimgurl");
                        // Starts the avatar download, tagged as message 5.
                        NetworkUtil.getImage(handler, headimgurl, 5);

                        // a UTF-8 reply read as ISO-8859-1 is decoded again; a name that is already text stays
                        String nickname = userInfo.getString("nickname");
                        String code = getcode(nickname);
                        if (code.equals("ISO-8859-1")) {
                            // For example, a UTF-8 character whose two bytes were read as two
                            // Latin-1 characters re-encodes to those same two bytes and decodes
                            // back to one character.
                            nickname = new String(nickname.getBytes(code), "utf-8");
                        }
                        String sex = userInfo.getString("sex");
                        userInfo.getString("province");
                        userInfo.getString("city");
                        userInfo.getString("country");

                        // unionid is required; a reply without it ends the login with code 3.
                        String unionId = userInfo.getString("unionid");

                        loginCallBack(0, "getinfo success", mAccessToken, mRefreshToken, mOpenId, nickname, sex, headimgurl, unionId);

                    } catch (JSONException e) {
                        loginCallBack(3, "getinfo fail", "", "", "", "", "", "", "");
                        Log.e(TAG, e.getMessage());
                    } catch (UnsupportedEncodingException e) {
                        // An unsupported charset is reported as code 2, apart from JSON errors.
                        loginCallBack(2, "getinfo fail", "", "", "", "", "", "", "");
                        Log.e(TAG, e.getMessage());
                    }
                    
                    break;

                // Unified-order reply. A null map means ordering failed and is reported as -2;
                // otherwise a new timeout is armed and the client pay request is built from the
                // map fields.
                case 6: { // wxPayByPrice
                    Map<String, String> result = WXPayUtil.getPayResultMap(bundle.getString("result"));
                    if (null == result) {
                        Log.e(TAG, "GET_UNIFIEDORDER: 统一下单失败");
                        payCallBack(-2, "", "");
                        break;
                    }

                    if (null != mTimerTask) {
                        mTimerTask.cancel();
                    }

                    mTimerTask = newTimeoutTask();
                    mTimer.schedule(mTimerTask, TIMEOUT);

                    //获取微信appid，和从微信统一下单后获得的prepay_id（订单）
                    PayReq request = new PayReq();
                    request.appId = result.get("appid");
                    request.partnerId = result.get("partnerid");
                    request.prepayId = result.get("prepayid");
                    request.nonceStr = result.get("noncestr");
                    request.timeStamp = result.get("timestamp");
                    request.packageValue = result.get("package");
                    request.sign = result.get("sign");
                    mApi.sendReq(request);

                    Log.e(TAG, "GET_UNIFIEDORDER success:" + result.toString());
                    break;
                }
                // Order-query reply. No transaction id gives -2; otherwise the payment is reported
                // as 0 with that id.
                case 7: { // wxQueryTrade
                    String transactionId = WXPayUtil.parseTransactionId(bundle.getString("result"));
                    if (null == transactionId) {
                        Log.e(TAG, "GET_WXPAYQUERY: 获取微信订单号失败");
                        payCallBack(-2, "", "");
                        break;
                    }

                    payCallBack(0, "支付成功", transactionId);
                    break;
                }
                // Login timeout. It checks both names, so a pending code request and a pending
                // login are each reported as code 1.
                case 8: // login timeout
                    if (mWxCodeCallback != null) {
                        codeCallBack(1, "login timeout", "");
                    }
                    if (mWxloginCallBack != null) {
                        loginCallBack(1, "login timeout", "", "", "", "", "", "", "");
                    }
                    break;

                // Payment timeout, reported as a failure (-2).
                case 9:
                    payCallBack(-2, "", "");
                    break;

                // App-token reply for the QR path. A reply containing errcode is passed through as
                // the login error; otherwise the SDK ticket is requested as message 11.
                case 10:
                    try {
                        JSONObject token = new JSONObject(bundle.getString("result"));
                        if (token.has("errcode")) {
                            loginCallBack(token.getInt("errcode"), token.getString("errmsg"),
                                    "", "", "", "", "", "", "");
                            break;
                        }

                        String access_token = token.getString("access_token");
                        // Read only so that a reply without expires_in throws and is reported as
                        // 7.
                        token.getInt("expires_in");

                        NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=%s&type=2",
                                access_token), 11);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                        loginCallBack(7, "get qr token fail", "", "", "", "", "", "", "");
                    }
                    break;

                case 11:
                    try {
                        JSONObject ticket = new JSONObject(bundle.getString("result"));
                        // The ticket reply must contain errcode; a non-zero value is reported with
                        // the server's message.
                        int errCode = ticket.getInt("errcode");
                        String errmsg = ticket.getString("errmsg");
                        if (errCode != 0) {
                            loginCallBack(errCode, errmsg, "", "", "", "", "", "", "");
                            break;
                        }

                        String sdkTicket = ticket.getString("ticket");
                        ticket.getInt("expires_in");

                        // The signed string lists the keys in alphabetical order, e.g.
                        // appid=A&noncestr=sdknonce&sdk_ticket=T&timestamp=S. Its SHA-1 hash and
                        // the same nonce and timestamp go into the auth call.
                        final String timeStamp = "" + WXPayUtil.getTimeStamp();
                        final String noncestr = "sdknonce";
                        String parameters = String.format("appid=%s&noncestr=%s&sdk_ticket=%s&timestamp=%s",
                                mAppid, noncestr, sdkTicket, timeStamp);

                        final String signature = SDKManager.sha1Encrypt(parameters);
                        Log.e(TAG, "parameters:" + parameters + " signature:" + signature);

                        // Old listeners are removed first so that only the new listener receives
                        // this QR session.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DiffDevOAuthFactory.getDiffDevOAuth().removeAllListeners();
                                DiffDevOAuthFactory.getDiffDevOAuth().auth(mAppid, "snsapi_userinfo",
                                        noncestr, timeStamp, signature, newOAuthListener());
                            }
                        });

                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                        loginCallBack(8, "get qr token fail", "", "", "", "", "", "", "");
                    }
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Reads the config stored under the TAG key, using its "android" sub-object when present. Any
     * missing key throws and is logged, leaving the later fields unset; mApi and handler are set
     * before the payment keys are read.
     */
    @Override
    public void activityInit(final Context context) {
        try {
            JSONObject params = SDKManager.getInstance().getLocalCfg(TAG);
            if(null == params) {
                Log.e(TAG,"read"+TAG+" not exist");
                return;
            }

            if (params.has("android")) {
                params = params.getJSONObject("android");
            }

            mAppid = params.getString("appid");
            mSecret = params.getString("secret");
            Log.e(TAG, "mAppid:" + mAppid);

            // The context must be an Activity; otherwise the cast throws and initialization stops
            // here.
            mActivity = (Activity) context;
            mApi = WXAPIFactory.createWXAPI(mActivity, mAppid,true);
            mApi.registerApp(mAppid);
            handler = new MyHandler(this);

            mMchid = params.getString("mch_id");
            mSignKey = params.getString("sign_key");

            Log.e(TAG, "mMchid:" + mMchid);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception:" + e);
        }
    }

    /**
     * Cancels the timeout while the app is in the background, e.g. while WeChat is in front, so
     * the wait there does not count.
     */
    @Override
    public void onPause() {
        Log.e(TAG, "onPause");
        if (null != mTimerTask) {
            Log.e(TAG, "mTimerTask onPause");
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * On return, re-arms a fresh timeout for a pending login or code request. Otherwise it reports
     * a pending share.
     */
    @Override
    public void onResume() {
        Log.e(TAG, "onResume");

        if (mWxloginCallBack != null) {
            Log.e(TAG, "login onResume");

            if (null != mTimerTask) {
                mTimerTask.cancel();
            }

            mTimerTask = newTimeoutTask();
            mTimer.schedule(mTimerTask, TIMEOUT);
            return;
        }

        if (mWxCodeCallback != null) {
            Log.e(TAG, "code onResume");

            if (null != mTimerTask) {
                mTimerTask.cancel();
            }

            mTimerTask = newTimeoutTask();
            mTimer.schedule(mTimerTask, TIMEOUT);
            return;
        }

        if (mWxShareCallBack != null) {
            // No share outcome is read here, so the callback receives 0 whenever the activity
            // resumes with a share pending.
            String script = String.format("%s(%d);", mWxShareCallBack, 0);
            SDKManager.getInstance().evalString(script);
            mWxShareCallBack = null;
        }
    }
}
