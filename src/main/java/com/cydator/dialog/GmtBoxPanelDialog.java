/*
 * Helper-box panel dialog that uses the named layout and shows the caller-set title in its root
 * view, which the cast expects to be a TextView.
 */
package com.cydator.dialog;

import android.widget.TextView;

public class GmtBoxPanelDialog extends BaseGmtBoxDialog {
    public String title;

    @Override
    public String getLayoutName() {
        return "gamehelper_panel";
    }

    @Override
    public void initViews() {
        ((TextView) rootView).setText(title);
    }
}
