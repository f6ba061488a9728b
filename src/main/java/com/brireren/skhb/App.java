/*
 * Passes application startup to SDKManager before any activity is created.
 */
package com.brireren.skhb;

import android.app.Application;

import com.manager.SDKManager;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SDKManager.getInstance().applicationInit(this);
    }
}
