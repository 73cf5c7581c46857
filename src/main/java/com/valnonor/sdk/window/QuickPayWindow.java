/*
 * Quick-pay window: a BaseWindow with its own fixed title and no extra state.
 */
package com.valnonor.sdk.window;

import android.app.Activity;

public class QuickPayWindow extends BaseWindow {
    public QuickPayWindow(Activity activity) {
        super(activity, "快捷充值");
    }
}
