package com.brireren.skhb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.manager.SDKManager;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the whole app: App is created by Robolectric from the manifest, AppActivity is
 * started here. Also reads the scripts handed to the engine and serves HTTP on 127.0.0.1.
 */
public final class AppHarness {

    private AppHarness() {
    }

    // A section of project.json as SDKManager holds it; change it before start() to point URLs here
    public static JSONObject cfg(String section) throws Exception {
        return SDKManager.getInstance().getLocalCfg(section);
    }

    public static ActivityController<AppActivity> start() {
        // setup() creates, starts and resumes the activity, and idle then runs what those steps
        // posted to the main looper.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        // Robolectric's main looper runs posted work only when idled, so tests call this after
        // each step that posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Idles the main looper until the condition holds, for work on other threads
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 15 s, sleeping 20 ms between passes so other threads can post their
        // results, and fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    // The scripts the app handed to the engine, in order
    public static List<String> scripts() {
        List<String> scripts = new ArrayList<String>();
        // Keeps only the "evalString:" lines SDKManager logs, with the prefix stripped, so the
        // list is in evaluation order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKManager")) {
            if (item.msg.startsWith("evalString:"))
                scripts.add(item.msg.substring("evalString:".length()));
        }
        return scripts;
    }

    public static List<String> logs(String tag) {
        List<String> logs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logs.add(item.msg);
        }
        return logs;
    }

    /**
     * Serves body with the given status on every path; each request's URI (and, when it has one,
     * its body after a space) is added to requests.
     */
    public static HttpServer serve(final int status, final String body, final List<String> requests) throws Exception {
        // Port 0 takes a free port, and url() reads the one actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            // The whole request body is read before the response is sent.
            in.transferTo(received);
            String uri = exchange.getRequestURI().toString();
            requests.add(received.size() == 0 ? uri : uri + " " + received.toString("UTF-8"));
            byte[] bytes = body.getBytes("UTF-8");
            // With a length of zero HttpServer sends a chunked body, so an empty body still ends
            // properly.
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        return server;
    }

    public static List<String> requests() {
        // Synchronized because the server's handler thread adds to it while the test reads.
        return Collections.synchronizedList(new ArrayList<String>());
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
