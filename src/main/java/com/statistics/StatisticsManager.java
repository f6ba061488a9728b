/*
 * Fans each statistics call out to the registered plug-ins in the order they were added. Plug-ins
 * register through the singleton's AddStatisticsObj. The forwarding methods are static and read
 * the same static list, so they work before getInstance is ever called and do nothing while the
 * list is empty.
 */
package com.statistics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each statistics call to every registered plug-in. The methods are static because the game
 * script can only call static methods through the bridge.
 */
public class StatisticsManager {
    private static final String TAG = "StatisticsManager";

    private static StatisticsManager mInstance = null;

    /**
     * Static and shared across all instances. A plug-in added twice receives every call twice, and
     * no method removes one.
     */
    private static List<StatisticsInterface> mStatisticsObjs = new ArrayList<StatisticsInterface>();

    /**
     * Created lazily without synchronisation; the instance holds no state of its own, since the
     * list is static.
     */
    public static StatisticsManager getInstance() {
        if (mInstance == null)
            mInstance = new StatisticsManager();
        return mInstance;
    }

    public void AddStatisticsObj(StatisticsInterface obj) {
        Log.e(TAG, "AddStatisticsObj:" + obj.getClass().getSimpleName());
        mStatisticsObjs.add(obj);
    }

    public static void onPageStart(String str) {
        // Each forwarding method works like this one: a plug-in that throws ends the loop, so
        // later plug-ins miss that call.
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.onPageStart(str);
        }
    }

    public static void onPageEnd(String str) {
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.onPageEnd(str);
        }
    }

    public static void startLevel(String str) {
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.startLevel(str);
        }
    }

    public static void finishLevel(String str) {
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.finishLevel(str);
        }
    }

    public static void failLevel(String str) {
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.failLevel(str);
        }
    }

    public static void use(String item, int number, int price) {
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.use(item, number, price);
        }
    }

    public static void accountReister() {
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.accountReister();
        }
    }

    public static void pay() {
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.pay();
        }
    }

    public static void appendArg(String key, String value) {
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.appendArg(key, value);
        }
    }

    public static void clearArgs() {
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.clearArgs();
        }
    }

    public static void sendEvent(String str) {
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.sendEvent(str);
        }
    }

    public static void sendArgsEvent(String str) {
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.sendArgsEvent(str);
        }
    }

    public static void sendArgsCounterEvent(String str, int number) {
        for (StatisticsInterface obj : mStatisticsObjs) {
            obj.sendArgsCounterEvent(str, number);
        }
    }
}
