package com.manager.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Base class of every plug-in that SDKManager creates by name from project.json. SDKManager calls
 * these hooks in the order of "loadSdks"; each does nothing unless the plug-in overrides it.
 */
public class SDKClass {

    public void applicationInit(Application application, boolean isMainProcess) {
    }

    /**
     * context is the game activity; TopOnManip casts it to Activity.
     */
    public void activityInit(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView glSurfaceView) {
    }

    // Called once per start, after the server config was read or could not be read
    public void loadServerCfgFinish() {
    }

    // Permissions the plug-in needs, null for none
    public String[] getCheckPermissions() {
        // Null adds nothing to the permission request.
        return null;
    }

    /**
     * Told whether every permission of the request was granted.
     */
    public void permissionsResult(boolean isAllGranted) {
    }

    /**
     * The system's answer, passed on as received.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
