/*
 * Stand-in for the Cocos2d-x engine's game view (org.cocos2dx.lib). It sets no GL renderer (there
 * is no EGL here); it only passes its size on to the engine's renderer.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private Cocos2dxRenderer mCocos2dxRenderer;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        mCocos2dxRenderer = renderer;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mCocos2dxRenderer != null)
            mCocos2dxRenderer.setScreenWidthAndHeight(w, h);
    }
}
