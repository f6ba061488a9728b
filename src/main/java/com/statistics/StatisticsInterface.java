/*
 * Methods each statistics plug-in implements. StatisticsManager calls every one of them with the
 * game's arguments unchanged, in registration order.
 */
package com.statistics;

/**
 * A statistics plug-in as StatisticsManager sees it.
 */
public interface StatisticsInterface {
    void onPageStart(String str);

    void onPageEnd(String str);

    void startLevel(String str);

    void finishLevel(String str);

    void failLevel(String str);

    void use(String item, int number, int price);

    void accountReister();

    void pay();

    void appendArg(String key, String value);

    void clearArgs();

    void sendEvent(String str);

    void sendArgsEvent(String str);

    void sendArgsCounterEvent(String str, int number);
}
