/*
 * Groups an ad code id with its interstitial ad object and listener; placeholders queued before
 * init hold nulls.
 */
package com.lanvaDex.ad_type;

import b.b.e.b.a_2;
import b.b.e.b.c;

class InterstitialData{
    String mAdCodeID;
    a_2 mATInterstitial;
    c m_listener;
    public InterstitialData(String AdCodeID, a_2 ATInterstitial, c listener)
    {
        mAdCodeID = AdCodeID;
        mATInterstitial = ATInterstitial;
        m_listener =listener;
    }
}
