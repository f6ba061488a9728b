package com.brireren.skhb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches App and AppActivity under Robolectric with Logcat on stdout, then runs the
 * main looper until the start-up work (server config, ad preloads) is done. Not a test: run it
 * with mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // App.onCreate has already run: print what it logged, then stream the rest
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log priorities start at VERBOSE = 2, so type - 2 picks the letter for each level.
            System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;

        Robolectric.buildActivity(AppActivity.class).setup();
        // About five seconds of looper passes, which lets background start-up work post back and
        // run.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
