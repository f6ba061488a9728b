/*
 * Stand-in for the Cocos2d-x engine's renderer (org.cocos2dx.lib): draws nothing, only keeps the
 * surface size in the fields SDKManager reads by reflection.
 */
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
    private int mScreenWidth;
    private int mScreenHeight;

    public void setScreenWidthAndHeight(int surfaceWidth, int surfaceHeight) {
        mScreenWidth = surfaceWidth;
        mScreenHeight = surfaceHeight;
    }
}
