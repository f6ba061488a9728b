/*
 * Stand-in for the TopOn ad SDK (not served, ad services are not rebuilt): the rewarded video
 * listener.
 */
package b.b.f.b;

import b.b.d.b.a_2;
import b.b.d.b.m;

public interface c {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(m adError);

    void onRewardedVideoAdPlayStart(a_2 adInfo);

    void onRewardedVideoAdPlayEnd(a_2 adInfo);

    void onRewardedVideoAdPlayFailed(m adError, a_2 adInfo);

    void onRewardedVideoAdClosed(a_2 adInfo);

    void onRewardedVideoAdPlayClicked(a_2 adInfo);

    void onReward(a_2 adInfo);
}
