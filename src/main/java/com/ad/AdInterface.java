package com.ad;

import java.util.List;
import java.util.Map;

/**
 * An ad plug-in as AdManager sees it.
 */
public interface AdInterface {
    // The plug-in's ads, by ad code id
    Map<String, AdManager.AdData> getAdDatas();

    /**
     * The ad type objects that load and show this plug-in's ads.
     */
    List<AdTypeInterface> getAdTypeObjs();

    // Statistics event name of an ad state change; AdManager appends the ad type
    String getAdStateTypeEventName();

    // Statistics event name of a load result
    String getAdLoadResultEventName();

    /**
     * Name that tells plug-ins apart; TopOnManip returns its config key.
     */
    String getClassName();

    // An ad was shown: bring the ad container to the front
    void startShowAd();
}
