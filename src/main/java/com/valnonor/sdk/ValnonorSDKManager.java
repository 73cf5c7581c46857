/*
 * Eagerly created singleton whose logout clears the shared current-user id in UConstants, so later
 * ApiClient queries carry the text uid=null.
 */
package com.valnonor.sdk;

import com.valnonor.sdk.util.UConstants;

public class ValnonorSDKManager {
    private static final ValnonorSDKManager instance = new ValnonorSDKManager();

    public static ValnonorSDKManager getInstance() {
        return instance;
    }

    //退出登录：忘记当前用户
    public void logout() {
        UConstants.UID = null;
    }
}
