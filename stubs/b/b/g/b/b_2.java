/*
 * Stand-in for the TopOn ad SDK (not served, ad services are not rebuilt): the splash listener.
 */
package b.b.g.b;

import b.b.d.b.a_2;
import b.b.d.b.m;

public interface b_2 {
    void onAdLoaded();

    void onNoAdError(m adError);

    void onAdShow(a_2 adInfo);

    void onAdClick(a_2 adInfo);

    void onAdDismiss(a_2 adInfo);
}
