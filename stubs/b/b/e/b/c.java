/*
 * Stand-in for the TopOn ad SDK (not served, ad services are not rebuilt): the interstitial
 * listener.
 */
package b.b.e.b;

import b.b.d.b.a_2;
import b.b.d.b.m;

public interface c {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(m adError);

    void onInterstitialAdClicked(a_2 adInfo);

    void onInterstitialAdShow(a_2 adInfo);

    void onInterstitialAdClose(a_2 adInfo);

    void onInterstitialAdVideoStart(a_2 adInfo);

    void onInterstitialAdVideoEnd(a_2 adInfo);

    void onInterstitialAdVideoError(m adError);
}
