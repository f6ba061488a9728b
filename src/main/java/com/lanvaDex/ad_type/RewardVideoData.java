/*
 * Groups an ad code id with its rewarded video object and listener; queued placeholders carry
 * nulls.
 */
package com.lanvaDex.ad_type;

import b.b.f.b.a_2;
import b.b.f.b.c;

class RewardVideoData{
    String mAdCodeID;
    a_2 mRewardVideoAd;
    c mListener;
    public RewardVideoData(String AdCodeID, a_2 RewardVideoAd, c Listener)
    {
        mAdCodeID = AdCodeID;
        mRewardVideoAd = RewardVideoAd;
        mListener = Listener;
    }
}
