// Stand-in for the SY channel SDK (sign-in and pay): init answers code 1.
package com.sy.framework;

import android.app.Activity;
import android.util.Log;

import com.sy.framework.platform.SYSDKPlatform;

import java.util.HashMap;
import java.util.Map;

public class SYSDK {
    public static SYSDK getInstance() {
        return new SYSDK();
    }

    public void setDebug(boolean debug) {
    }

    public void init(Activity activity, Map<String, String> initInfo) {
        Log.d("SYSDK", "init " + initInfo);
        SYSDKPlatform.getInstance().getListener().onCallBack(1, new HashMap<String, String>());
    }
}
