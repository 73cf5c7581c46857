/*
 * Pay window with a fixed title. It keeps the given change listener, which is assigned after the
 * super constructor has already shown the window.
 */
package com.valnonor.sdk.window;

import android.app.Activity;

import com.valnonor.sdk.domain.OnDataChangeListener;

public class PayWindow extends BaseWindow {
    public OnDataChangeListener dataChangeListener;

    public PayWindow(Activity activity, OnDataChangeListener dataChangeListener) {
        super(activity, "充值");
        this.dataChangeListener = dataChangeListener;
    }
}
