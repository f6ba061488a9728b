/*
 * Performs one HTTP request with HttpURLConnection on a background thread and reports either the
 * body text or the exception to a text callback, posting both outcomes through TaskExecutor. The
 * constructor fixes the method and URL. b starts the work, and execute does the blocking network
 * part. execute turns any status outside 2xx into an IOException, so success and failure reach the
 * callback through one try and one catch.
 */
package b.i.a.a.d;

import b.i.a.a.c.b_2;
import b.i.a.a.e.LogUtil;
import b.i.a.a.e.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

import org.cocos2dx.okhttp3.Call;

/**
 * One request, run on a worker thread; its result is delivered to the callback through
 * TaskExecutor.
 */
public class RequestCall implements Call {
    /**
     * Milliseconds, applied separately to connecting and to reading, so a stalled server fails the
     * call after about ten seconds in either phase.
     */
    private static final int TIMEOUT = 10000;

    private final String mMethod;
    private final String mUrl;
    // Nothing sets a request id: every call reports 0
    private static final int ID = 0;

    public RequestCall(String method, String url) {
        mMethod = method;
        mUrl = url;
    }

    // Runs the request and calls back onResponse or onError
    public void b(final b_2 callback) {
        // Inside the anonymous Runnables, this would mean the Runnable, so the call is captured
        // here to be passed to onError.
        final Call call = this;
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = execute();
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, ID);
                        }
                    });
                } catch (final Exception e) {
                    // Every failure lands here: a bad URL, a timeout, or the status check in
                    // execute. It is logged on the worker thread before onError is posted.
                    LogUtil.log("request " + mUrl + " fail:" + e);
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, ID);
                        }
                    });
                }
            }
        });
    }

    private String execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
        try {
            connection.setRequestMethod(mMethod);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            int code = connection.getResponseCode();
            // Only 200 to 299 count as success. For example, 204 passes and yields an empty
            // string, while 404 throws with the code in its message.
            if (code < 200 || code >= 300)
                throw new IOException("request failed with code " + code);

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1)
                out.write(buf, 0, n);
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // Runs after success and after every throw, including the status check above.
            connection.disconnect();
        }
    }
}
