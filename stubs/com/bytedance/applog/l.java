/*
 * Stand-in for the AppLog analytics SDK (not served under these names): its init config.
 */
package com.bytedance.applog;

public class l {
    final String mAppId;
    final String mChannel;
    int mUriConfig;
    boolean mAutoStart;
    String mAbConfig;
    boolean mAbEnable;

    public l(String appId, String channel) {
        mAppId = appId;
        mChannel = channel;
    }

    public void V(int uriConfig) {
        mUriConfig = uriConfig;
    }

    public void S(boolean autoStart) {
        mAutoStart = autoStart;
    }

    public void T(String abConfig) {
        mAbConfig = abConfig;
    }

    public void R(boolean abEnable) {
        mAbEnable = abEnable;
    }

    @Override
    public String toString() {
        return "appId=" + mAppId + " channel=" + mChannel + " uriConfig=" + mUriConfig + " autoStart=" + mAutoStart
                + " abConfig=" + mAbConfig + " abEnable=" + mAbEnable;
    }
}
