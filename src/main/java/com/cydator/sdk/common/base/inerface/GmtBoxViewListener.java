/*
 * Single-method callback for a helper-box panel's dismissal; because it has one method, it can be
 * given as a lambda.
 */
package com.cydator.sdk.common.base.inerface;

public interface GmtBoxViewListener {
    void onPanelDismiss();
}
