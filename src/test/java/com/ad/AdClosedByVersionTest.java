package com.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brireren.skhb.AppHarness;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads closed for this version (1.0.0) in project.json: no preload: a JVM of its own, because AdManager reads
 * the closing list once, when the first plug-in registers.
 */
@RunWith(RobolectricTestRunner.class)
public class AdClosedByVersionTest {

    @Test
    public void listedVersionLoadsNothing() throws Exception {
        // Set before start: AdManager reads this list once, when the first plug-in registers, so a
        // change made after start has no effect.
        AppHarness.cfg("AdManager").getJSONObject("android").getJSONArray("closeAdVersionNames").put("1.0.0");
        AdManager.setAdLoadStartCallback("onLoadStart");
        AdManager.setAdLoadEndCallback("onLoadEnd");
        AppHarness.start();

        // the script asks isOpen before it shows an ad
        assertFalse(AdManager.isOpen());
        // Nothing reaches the script, not even the load callbacks set above, because no preload
        // starts.
        assertEquals(Collections.emptyList(), AppHarness.scripts());
        assertEquals(Collections.emptyList(), AppHarness.logs("ATSplashAd"));
        assertEquals(Collections.emptyList(), AppHarness.logs("ATInterstitial"));
        assertEquals(Collections.emptyList(), AppHarness.logs("ATRewardVideoAd"));
    }
}
