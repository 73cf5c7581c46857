/*
 * Wallet window: a BaseWindow with its own fixed title and no extra state.
 */
package com.valnonor.sdk.window;

import android.app.Activity;

public class WalletWindow extends BaseWindow {
    public WalletWindow(Activity activity) {
        super(activity, "钱包");
    }
}
