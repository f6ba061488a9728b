/*
 * Each public method starts a new thread per call and runs a blocking request through request. It
 * posts exactly one Message to the given Handler, which handles it on that Handler's own thread.
 * sendWxAPI delivers text in the Bundle, and getImage puts a decoded Bitmap in obj. Failures are
 * only logged, so the receiver tells them apart by an empty result or a null obj.
 */
package com.talvedex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs the WeChat requests on a worker thread and ends each in one Message with the caller's what;
 * its Bundle's "result" is the response text, read as ISO-8859-1, empty when the request failed.
 */
public class NetworkUtil {
    private static final String TAG = "NetworkUtil";
    private static final int TIMEOUT = 10000;

    public static void sendWxAPI(final Handler handler, final String url, final int what) {
        // The short form is a GET with no body.
        sendWxAPI(handler, url, "GET", null, what);
    }

    public static void sendWxAPI(final Handler handler, final String url, final String method, final String body, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts empty, so a failure still produces a message, only with an empty result.
                String result = "";
                try {
                    // HTTP's default charset: WeixinManip recovers UTF-8 text (the nickname) from it
                    result = new String(request(url, method, body), "ISO-8859-1");
                } catch (Exception e) {
                    Log.e(TAG, "sendWxAPI " + url + " Exception:" + e);
                }

                // Message.obtain takes a message from the system pool. what carries the caller's
                // id, so one Handler can tell several requests apart.
                Message msg = Message.obtain();
                msg.what = what;
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }).start();
    }

    // The decoded image is handed on as the Message's obj, null when it could not be read
    public static void getImage(final Handler handler, final String url, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    byte[] bytes = request(url, "GET", null);
                    // The image is decoded on this worker thread, keeping that work off the
                    // Handler's thread.
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception e) {
                    Log.e(TAG, "getImage " + url + " Exception:" + e);
                }

                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = bitmap;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Shared by both senders and checks no status. For an error status, getInputStream throws an
     * IOException, which the caller logs.
     */
    private static byte[] request(String url, String method, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // A body switches the connection to output mode and is sent as UTF-8 text/xml before
            // the response is read.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            in.close();
            // The raw bytes are returned, so the text caller and the image caller each decode them
            // their own way.
            return bytes.toByteArray();
        } finally {
            // Runs after success and after failure alike.
            connection.disconnect();
        }
    }
}
