// Stand-in for the SY channel SDK's listener.
package com.sy.framework;

import java.util.Map;

public interface SYSDKListener {
    void onCallBack(int code, Map<String, String> result);
}
