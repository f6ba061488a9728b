/*
 * Builds and reads the XML messages of WeChat Pay's v2 API, using the app id, merchant id and sign
 * key held statically in WeixinManip. The order request and the query request are filled into
 * name-sorted maps, signed by sign and wrapped by toXml. Replies go through parseXml and count
 * only when both return_code and result_code are SUCCESS. getPayResultMap turns a successful order
 * reply into a freshly signed parameter set for starting payment on the device. parseTransactionId
 * extracts the id of a paid trade.
 */
package com.talvedex;

import android.app.Activity;
import android.util.Log;
import android.util.Xml;

import com.manager.SDKManager;

import java.io.StringReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * WeChat Pay (v2, XML) with the merchant settings of WeixinManip: the unified order, the client's
 * pay parameters and the order query.
 */
public class WXPayUtil {
    private static final String TAG = "WXPayUtil";

    public static String getWXOrderRequestXML(Activity activity, String tradeId, int price, String commodityName, String phoneNum) {
        // A TreeMap keeps the keys sorted, so toXml writes the elements in name order; sign sorts
        // again on its own.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("appid", WeixinManip.mAppid);
        params.put("mch_id", WeixinManip.mMchid);
        params.put("nonce_str", getNonceStr());
        params.put("body", commodityName);
        params.put("out_trade_no", tradeId);
        // The price is sent unchanged as an integer string, with no unit conversion.
        params.put("total_fee", String.valueOf(price));
        params.put("spbill_create_ip", getIpAddress());
        params.put("notify_url", getNotifyUrl());
        params.put("trade_type", "APP");
        // A null or empty phoneNum is left out of the signature by sign but still written by toXml
        // as an empty element.
        params.put("attach", phoneNum);
        // Computed over the map before sign is added; sign would skip that key anyway.
        params.put("sign", sign(params));
        return toXml(params);
    }

    /**
     * The client's pay parameters when the unified order succeeded, otherwise null.
     */
    public static Map<String, String> getPayResultMap(String xml) {
        Map<String, String> reply = parseXml(xml);
        // equals is called on the literal, so a missing code (null) counts as failure instead of
        // throwing.
        if (reply == null || !"SUCCESS".equals(reply.get("return_code")) || !"SUCCESS".equals(reply.get("result_code"))) {
            Log.e(TAG, "getPayResultMap fail:" + xml);
            return null;
        }

        // The nonce and timestamp are generated here, not copied from the reply. The signature
        // covers appid, noncestr, package, partnerid, prepayid and timestamp in that sorted order,
        // and a null value taken from the reply is skipped.
        Map<String, String> result = new TreeMap<String, String>();
        result.put("appid", reply.get("appid"));
        // The reply's mch_id becomes partnerid and prepay_id becomes prepayid, the names this
        // parameter set uses.
        result.put("partnerid", reply.get("mch_id"));
        result.put("prepayid", reply.get("prepay_id"));
        result.put("noncestr", getNonceStr());
        result.put("timestamp", String.valueOf(getTimeStamp()));
        result.put("package", "Sign=WXPay");
        result.put("sign", sign(result));
        return result;
    }

    public static String getTransactionIdRequestXML(String tradeId) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("appid", WeixinManip.mAppid);
        params.put("mch_id", WeixinManip.mMchid);
        params.put("out_trade_no", tradeId);
        params.put("nonce_str", getNonceStr());
        params.put("sign", sign(params));
        return toXml(params);
    }

    /**
     * The transaction id when the query reports the trade paid, otherwise null.
     */
    public static String parseTransactionId(String xml) {
        Map<String, String> reply = parseXml(xml);
        // A trade that exists but has any other trade_state fails this check and returns null,
        // just like an error reply.
        if (reply == null || !"SUCCESS".equals(reply.get("return_code")) || !"SUCCESS".equals(reply.get("result_code"))
                || !"SUCCESS".equals(reply.get("trade_state"))) {
            Log.e(TAG, "parseTransactionId fail:" + xml);
            return null;
        }

        return reply.get("transaction_id");
    }

    public static long getTimeStamp() {
        // Whole seconds since the epoch; for example, 12345 ms becomes 12.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * MD5 of the non-empty parameters other than sign, sorted by name as k=v joined by &amp;, then
     * &amp;key= and the sign key, in upper case.
     */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Copied into a TreeMap so the order is by key whatever map the caller passes. Example:
        // {b=2, a=1, c=""} gives a=1&b=2&key= followed by the sign key, with c dropped as empty.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if ("sign".equals(entry.getKey()) || entry.getValue() == null || entry.getValue().length() == 0)
                continue;
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(WeixinManip.mSignKey);
        // The charset argument is passed as UTF-8, and the resulting digest string is upper-cased.
        return SDKManager.md5(sb.toString(), "UTF-8").toUpperCase();
    }

    private static String toXml(Map<String, String> params) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            // Each value sits inside CDATA so characters such as < and & need no escaping, and
            // null is written as an empty element.
            sb.append('<').append(entry.getKey()).append("><![CDATA[").append(value)
                    .append("]]></").append(entry.getKey()).append('>');
        }
        return sb.append("</xml>").toString();
    }

    // The children of <xml> by name, null when the text is not such a document
    private static Map<String, String> parseXml(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            Map<String, String> map = new HashMap<String, String>();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Depth 2 selects the direct children of the root. nextText reads their text,
                // CDATA included, and a repeated name keeps the last value.
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    String name = parser.getName();
                    map.put(name, parser.nextText());
                }
                event = parser.next();
            }
            // Any well-formed XML is accepted, and a root with no children gives an empty map
            // rather than null.
            return map;
        } catch (Exception e) {
            Log.e(TAG, "parseXml Exception:" + e);
            return null;
        }
    }

    private static String getNonceStr() {
        // The one-argument md5 is applied to a random long joined with the nanosecond clock, so
        // two calls in a row differ.
        return SDKManager.md5(String.valueOf(new Random().nextLong()) + System.nanoTime());
    }

    private static String getNotifyUrl() {
        try {
            JSONObject params = SDKManager.getInstance().getLocalCfg("WeixinManip");
            // Reads the WeixinManip config, and an "android" section, when present, replaces the
            // top level. A null config throws here and yields an empty URL.
            if (params.has("android"))
                params = params.getJSONObject("android");
            return params.getString("notify_url");
        } catch (Exception e) {
            Log.e(TAG, "getNotifyUrl Exception:" + e);
            // An empty notify_url is then left out of the signature by sign but still written as
            // an empty element.
            return "";
        }
    }

    // The device's IPv4 address
    private static String getIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface listing order; IPv6
            // addresses are skipped.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getIpAddress Exception:" + e);
        }
        // Reached when no interface qualifies or the enumeration throws.
        return "127.0.0.1";
    }
}
