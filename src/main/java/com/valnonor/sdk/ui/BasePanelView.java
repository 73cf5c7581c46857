/*
 * FrameLayout panel that inflates its subclass's named layout into itself and finds child views by
 * resource name. It has helpers to give one click listener to several views, to set text, and to
 * toast a network-error message built from the exception text.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.util.MResource;

public abstract class BasePanelView extends FrameLayout {
    public Activity activity;

    public BasePanelView(Activity activity) {
        super(activity);
        this.activity = activity;
        // getLayoutName is called from this constructor, before subclass field initialisers run,
        // so implementations must return a constant rather than read their own fields.
        LayoutInflater.from(activity).inflate(MResource.getLayoutId(activity, getLayoutName()), this);
    }

    public abstract String getLayoutName();

    public View findViewByName(String name) {
        return findViewById(MResource.getId(activity, name));
    }

    /**
     * Every name must resolve to a view in the inflated layout. Because one listener serves all of
     * them, it must branch on the clicked view.
     */
    public void setOnClickListeners(OnClickListener listener, String... names) {
        for (String name : names) {
            findViewByName(name).setOnClickListener(listener);
        }
    }

    public void setTextById(String id, String text) {
        ((TextView) findViewByName(id)).setText(text);
    }

    public void handleError(Exception e) {
        Toast.makeText(activity, "网络错误：" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
