package com.brireren.skhb.wxapi;

/**
 * WeChat answers pay here; handled as in WXEntryActivity.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
