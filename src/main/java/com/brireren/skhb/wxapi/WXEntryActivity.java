/*
 * Receives each intent WeChat delivers, whether the activity is new or reused, and dispatches it
 * to the shared API object in WeixinManip with this activity as the handler, then finishes at
 * once. Responses go on to WeixinManip.onResp; incoming requests are ignored.
 */
package com.brireren.skhb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talvedex.WeixinManip;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat answers login and share here (pay through WXPayEntryActivity); the answer goes to WeixinManip.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns the newest delivery when this instance is reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Log.e(TAG, "handleIntent");
        WeixinManip.mApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WeixinManip.onResp(resp);
    }
}
