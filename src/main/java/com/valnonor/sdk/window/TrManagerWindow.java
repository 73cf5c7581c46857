/*
 * Window with a fixed title that keeps the given change listener, assigned only after the super
 * constructor has shown it.
 */
package com.valnonor.sdk.window;

import android.app.Activity;

import com.valnonor.sdk.domain.OnDataChangeListener;

public class TrManagerWindow extends BaseWindow {
    public OnDataChangeListener dataChangeListener;

    public TrManagerWindow(Activity activity, OnDataChangeListener dataChangeListener) {
        super(activity, "小号管理");
        this.dataChangeListener = dataChangeListener;
    }
}
