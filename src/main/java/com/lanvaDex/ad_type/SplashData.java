/*
 * Groups an ad code id with its splash ad object and listener; queued placeholders hold nulls.
 */
package com.lanvaDex.ad_type;

import b.b.g.b.a_2;
import b.b.g.b.b_2;

class SplashData{
    String mAdCodeID;
    a_2 mATSplashAd;
    b_2 mListener;
    public SplashData(String AdCodeID, a_2 ATSplashAd, b_2 listener)
    {
        mAdCodeID = AdCodeID;
        mATSplashAd = ATSplashAd;
        mListener = listener;
    }
}
