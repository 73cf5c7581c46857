/*
 * Two-button prompt on the tip layout. The cancel button always dismisses, while the confirm
 * button hands the dialog and the clicked view to the stored OnConfirmListener.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.view.View;

//确定时由 OnConfirmListener 决定是否关闭
public class TipDialog extends BaseDialog {
    public TipDialog(Context context) {
        super(context, "valnonor_tip_dialog");
        findViewByName("tv_confirm").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after construction, but it
                // must be set before the first confirm click.
                onConfirmListener.onConfirm(TipDialog.this, v);
            }
        });
        findViewByName("tv_cancel").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each setter writes into a fixed view id of the tip layout and returns this, so calls can
     * chain before show().
     */
    public TipDialog title(String title) {
        setText("tv_title", title);
        return this;
    }

    public TipDialog message(String message) {
        setText("tv_message", message);
        return this;
    }

    public TipDialog positiveText(String text) {
        setText("tv_confirm", text);
        return this;
    }

    public TipDialog negativeText(String text) {
        setText("tv_cancel", text);
        return this;
    }
}
