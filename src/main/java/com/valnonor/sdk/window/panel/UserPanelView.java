/*
 * User-centre panel: the constructor wires the listed views to onClick, starts loading account
 * info from the API client, and hides the account-switch button in a cloud runtime. The loaded
 * WindowResult fills the name and UID labels and is kept for the pay button, which picks quick pay
 * or regular pay from it. Other buttons open windows, app pages or tool panels. Settings and pay
 * windows reload the info when they close, and account changes are reported through
 * dataChangeListener.
 */
package com.valnonor.sdk.window.panel;

import android.app.Activity;
import android.view.View;

import com.bytedance.vemsgchannel.api.VeMessageChannelClient;
import com.valnonor.sdk.ui.BasePanelView;

/**
 * 用户中心界面
 */

public class UserPanelView extends BasePanelView implements View.OnClickListener {
    public com.valnonor.sdk.domain.OnDataChangeListener dataChangeListener;
    /**
     * Last successful info response; it is null until the first load succeeds, and pay clicks are
     * ignored until then.
     */
    public com.valnonor.sdk.domain.WindowResult windowResult;

    public UserPanelView(Activity activity, com.valnonor.sdk.domain.OnDataChangeListener dataChangeListener) {
        super(activity);
        this.dataChangeListener = dataChangeListener;
        // Each name listed here must match a view in the layout, or its branch in onClick can
        // never be reached.
        this.setOnClickListeners(this, "tv_mp","tv_pip","iv_yun","fl_off","fl_click","fl_apeed","tv_tr_manager","tv_app", "tv_server", "tv_money", "tv_switch", "tv_setting", "tv_pay");

        loadUserInfo();
        if (VeMessageChannelClient.getInstance().isCloudRuntime()){
            // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout does
            // not shift.
            findViewByName("tv_switch").setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String getLayoutName() {
        return "valnonor_user_view";
    }

    private void reloadData() {
        loadUserInfo();
    }

    private void showError(Exception e) {
        handleError(e);
    }

    private void setViewText(String id, String text) {
        setTextById(id, text);
    }

    private void setViewValue(String id, String text) {
        setTextById(id, text);
    }

    /**
     * Asynchronous: the labels and windowResult change only in onSuccess; on failure the previous
     * values remain and the error goes to handleError.
     */
    public final void loadUserInfo() {
        com.valnonor.sdk.util.ApiClient.getInstance().getWindowInfo(new com.valnonor.sdk.util.ApiCallback<com.valnonor.sdk.domain.WindowResult>() {
            @Override
            public void onSuccess(com.valnonor.sdk.domain.WindowResult data) {
                setViewText("tv_name", data.getC().getUinfo().getNicename());
                // The UID comes from a shared constant, not from the response.
                setViewValue("tv_id", "UID: " + com.valnonor.sdk.util.UConstants.UID);
                UserPanelView.this.windowResult = data;
            }

            @Override
            public void onFailure(Exception e) {
                showError(e);
            }
        });
    }



    @Override
    public void onClick(View v) {
        // The clicked view is compared by identity with a fresh lookup by name in each branch, in
        // order, until one matches.
        if (v == findViewByName("tv_app")) {
            com.valnonor.sdk.util.CommonUtil.launchApp(activity, null);
        } else if (v == findViewByName("tv_switch")) {
            new com.valnonor.sdk.ui.TipDialog(activity)
                    .title("切换账号")
                    .message("确定切换账号吗")
                    .setOnConfirmListener(new com.valnonor.sdk.ui.BaseDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(final com.valnonor.sdk.ui.BaseDialog dialog, View v) {
                            com.valnonor.sdk.util.ApiClient.getInstance().logout("", new com.valnonor.sdk.util.ApiCallback<com.valnonor.sdk.domain.AbResult>() {
                                @Override
                                public void onSuccess(com.valnonor.sdk.domain.AbResult data) {
                                    // After a confirmed logout, the listener is told first, then
                                    // the dialog closes, then the SDK manager logs out.
                                    dataChangeListener.onChange();
                                    dialog.dismiss();
                                    com.valnonor.sdk.ValnonorSDKManager.getInstance().logout();
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    showError(e);
                                }
                            });
                        }
                    }).show();
        } else if (v == findViewByName("tv_setting")) {
            // Only the close listener is kept from the new settings window, and it refreshes the
            // user info.
            new com.valnonor.sdk.window.SettingWindow(activity).setOnCloseListener(new com.valnonor.sdk.window.BaseWindow.OnCloseListener() {
                @Override
                public void onClose() {
                    reloadData();
                }
            });
        } else if (v == findViewByName("tv_pay")) {
            if (windowResult == null) return;

            // An isQuickPay value of 1 opens the quick pay window, which has no refresh hook; any
            // other value opens the regular pay window, which reloads on data change and on close.
            if (windowResult.getC().getQuickpayInfo().getIsQuickPay() == 1){
                new com.valnonor.sdk.window.QuickPayWindow(activity);
            }else {
                new com.valnonor.sdk.window.PayWindow(activity, new com.valnonor.sdk.domain.OnDataChangeListener() {
                    @Override
                    public void onChange() {
                        reloadData();
                    }
                }).setOnCloseListener(new com.valnonor.sdk.window.BaseWindow.OnCloseListener() {
                    @Override
                    public void onClose() {
                        reloadData();
                    }
                });
            }
        } else if (v == findViewByName("tv_server")) {
            com.valnonor.sdk.util.CommonUtil.launchAppPage(activity, 9);
        } else if (v == findViewByName("tv_money")) {
            new com.valnonor.sdk.window.WalletWindow(activity);
        } else if (v == findViewByName("tv_tr_manager")) {
            // Changes reported by this window are passed straight on to the panel's own listener.
            new com.valnonor.sdk.window.TrManagerWindow(activity, new com.valnonor.sdk.domain.OnDataChangeListener() {
                @Override
                public void onChange() {
                    dataChangeListener.onChange();
                }
            });
        }
        else if (v == findViewByName("fl_apeed")) {
            com.cydator.app.sdk.GMTBOX.openSpeedPanel();
        }
        else if (v == findViewByName("fl_click")) {
            com.cydator.app.sdk.GMTBOX.openSimulateClickPanel();
        }
        else if (v == findViewByName("iv_yun")) {
            com.valnonor.sdk.util.CommonUtil.launchAppPage(activity, 13);
        }
        else if (v == findViewByName("tv_pip")) {
            com.cydator.app.sdk.GMTBOX.openPipPanel();
        }
        else if (v == findViewByName("tv_mp")) {
            com.cydator.app.sdk.GMTBOX.openScreenRecordPanel();
        }
    }
}
