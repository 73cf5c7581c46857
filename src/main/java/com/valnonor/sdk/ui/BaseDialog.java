/*
 * Dialog whose content comes from a layout named at construction; views are looked up by resource
 * name through MResource. Subclasses store an OnConfirmListener through the chaining setter and
 * decide when to call it.
 */
package com.valnonor.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

public class BaseDialog extends Dialog {
    protected OnConfirmListener onConfirmListener;

    public BaseDialog(Context context, String layoutName) {
        super(context);
        // The content is set in the constructor, so findViewByName works in subclass constructors
        // as soon as the super call returns.
        setContentView(MResource.getLayoutId(context, layoutName));
    }

    public View findViewByName(String name) {
        return findViewById(MResource.getId(getContext(), name));
    }

    public void setText(String id, String text) {
        ((TextView) findViewByName(id)).setText(text);
    }

    public BaseDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm(BaseDialog dialog, View v);
    }
}
