/*
 * Stand-in for the Cocos2d-x engine's bridge to the game script (org.cocos2dx.lib). The script
 * engine is not rebuilt: the script it would evaluate is written to the log.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * Always returns 0 here, unlike the engine's native evalString, which runs the script.
     */
    public static int evalString(String value) {
        Log.i(TAG, "evalString:" + value);
        return 0;
    }
}
