/*
 * Titled dialog window on the shared valnonor_window layout; the close icon dismisses it and then
 * notifies an optional close listener.
 */
package com.valnonor.sdk.window;

import android.app.Activity;
import android.view.View;

import com.valnonor.sdk.ui.BaseDialog;

//创建即打开，关闭后回调 OnCloseListener
public class BaseWindow extends BaseDialog {
    private OnCloseListener onCloseListener;

    public BaseWindow(Activity activity, String title) {
        super(activity, "valnonor_window");
        setText("tv_title", title);
        findViewByName("iv_close").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The null check lets windows have no listener. Because dismiss runs first, the
                // listener sees an already closed window.
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });
        // show() is called inside the constructor, so each subclass's constructor body runs after
        // the window is already visible.
        show();
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
