package com.ad;

import android.app.Activity;

/**
 * One kind of ad (interstitial, rewarded video, splash) of an ad plug-in.
 */
public interface AdTypeInterface {
    int adType();

    void init(Activity context);

    /**
     * ad_code_id is one of the keys of AdInterface.getAdDatas().
     */
    int loadAD(String ad_code_id);

    boolean checkADLoaded(String ad_code_id);

    int showAD(String ad_code_id);

    int clickAD(String ad_code_id);

    int closeAD(String ad_code_id);
}
