/*
 * Settings window: a BaseWindow with its own fixed title and no extra state.
 */
package com.valnonor.sdk.window;

import android.app.Activity;

public class SettingWindow extends BaseWindow {
    public SettingWindow(Activity activity) {
        super(activity, "设置");
    }
}
