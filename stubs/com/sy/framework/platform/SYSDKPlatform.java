// Stand-in for the SY channel SDK's platform: it keeps the listener that a run or test plays codes to.
package com.sy.framework.platform;

import com.sy.framework.SYSDKListener;

public class SYSDKPlatform {
    private static final SYSDKPlatform instance = new SYSDKPlatform();
    private SYSDKListener listener;

    public static SYSDKPlatform getInstance() {
        return instance;
    }

    public void setListener(SYSDKListener listener) {
        this.listener = listener;
    }

    public SYSDKListener getListener() {
        return listener;
    }
}
