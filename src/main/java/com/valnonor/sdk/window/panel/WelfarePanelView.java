/*
 * Welfare panel that lists tasks by type. The constructor wires the claim button and list clicks
 * to a confirm dialog, attaches a TaskAdapter to the list and requests the task types. When the
 * types arrive, TaskTypeTabs builds one tab per type, the tabs go into lin_type, and the welfare
 * list for the selected type is loaded. Tapping a tab changes selectedType and loads again.
 * loadWelfare reads typeTabs, so it only works after loadTaskTypes has succeeded.
 */
package com.valnonor.sdk.window.panel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利中心界面
 */

public class WelfarePanelView extends com.valnonor.sdk.ui.BasePanelView {
    public LinearLayout typeContainer;
    public com.valnonor.sdk.adapter.TaskAdapter adapter;
    /**
     * Index into typeTabs of the type whose tasks are shown; starts at the first tab.
     */
    public int selectedType = 0;
    public TaskTypeTabs typeTabs;
    public com.valnonor.sdk.domain.OnDataChangeListener listener;

    public WelfarePanelView(final Activity activity, com.valnonor.sdk.domain.OnDataChangeListener listener) {
        super(activity);
        this.listener = listener;
        // Both this button and claimable list items ask for confirmation, then open app page 12
        // and close the dialog.
        findViewByName("tv_get").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new com.valnonor.sdk.ui.TipDialog(activity)
                        .message("是否要返回示例平台进行领取奖励")
                        .title("")
                        .positiveText("是")
                        .negativeText("否")
                        .setOnConfirmListener(new com.valnonor.sdk.ui.BaseDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(com.valnonor.sdk.ui.BaseDialog dialog, View view) {
                        com.valnonor.sdk.util.CommonUtil.launchAppPage(activity, 12);
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        typeContainer = (LinearLayout) findViewByName("lin_type");
        adapter = new com.valnonor.sdk.adapter.TaskAdapter();
        ListView lv = (ListView) findViewByName("lv");
        adapter.setOnItemClickListener(new com.valnonor.sdk.adapter.CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.valnonor.sdk.adapter.CommonAdapter holder, View v, int position) {
                // Only items with status 1 react to taps; every other status is ignored.
                if (adapter.getItem(position).getStatus() == 1) {
                    new com.valnonor.sdk.ui.TipDialog(activity)
                            .message("是否要返回示例平台进行领取奖励")
                            .positiveText("是")
                            .negativeText("否")
                            .setOnConfirmListener(new com.valnonor.sdk.ui.BaseDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(com.valnonor.sdk.ui.BaseDialog dialog, View view) {
                            com.valnonor.sdk.util.CommonUtil.launchAppPage(activity, 12);
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
        lv.setAdapter(adapter);
        loadTaskTypes();
    }

    @Override
    public String getLayoutName() {
        return "valnonor_welfare_view";
    }

    public final void loadWelfare() {
        // The request type comes from the task type at the selected tab index.
        com.valnonor.sdk.util.ApiClient.getInstance().getWelfare(typeTabs.getTaskType(selectedType).getType(), new com.valnonor.sdk.util.ApiCallback<com.valnonor.sdk.domain.WelfareResult>() {
            @Override
            public void onSuccess(com.valnonor.sdk.domain.WelfareResult data) {
                // The coin container is hidden when the key is exactly 0福利币 and shown for any
                // other value; the label text is set in both cases.
                if (data.getC().getKey().equals("0福利币")) {
                    findViewByName("flb_lin").setVisibility(View.GONE);
                } else {
                    findViewByName("flb_lin").setVisibility(View.VISIBLE);
                }
                setTextById("tv_flb", data.getC().getKey());
                // Replaces the adapter's rows with the task list for this type.
                adapter.setData(data.getC().getTaskList());
            }

            @Override
            public void onFailure(Exception e) {
                handleError(e);
            }
        });
    }

    public final void loadTaskTypes() {
        com.valnonor.sdk.util.ApiClient.getInstance().getTaskTypes(new com.valnonor.sdk.util.ApiCallback<com.valnonor.sdk.domain.TaskTypeResult>() {
            @Override
            public void onSuccess(com.valnonor.sdk.domain.TaskTypeResult data) {
                // A field a of "1" marks success; otherwise field b is shown as a toast and no
                // tabs are built.
                if (data.getA().equals("1")) {
                    typeTabs = new TaskTypeTabs(data.getC(), activity);
                    // Tabs are added to the container in response order, each with a 12dp left
                    // margin converted to pixels.
                    for (int i = 0; i < data.getC().size(); i++) {
                        TextView tab = typeTabs.getTabView(i);
                        typeContainer.addView(tab);
                        // The tab is inflated without a parent, so it has layout params only after
                        // addView; the margin therefore has to be set after adding.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                        params.leftMargin = com.valnonor.sdk.util.CommonUtil.dip2px(activity, 12.0F);
                        tab.setLayoutParams(params);
                        // Marks the first tab as selected, so the initial load matches
                        // selectedType 0.
                        typeTabs.selectTab(0);
                        // A final copy of i, so each listener keeps its own tab index.
                        final int index = i;
                        tab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedType = index;
                                typeTabs.selectTab(index);
                                reloadWelfare();
                            }
                        });
                    }
                    // Loads the list once for the selected type after all tabs exist.
                    reloadWelfare();
                } else {
                    Toast.makeText(activity, data.getB(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Exception e) {
                handleError(e);
            }
        });
    }

    private void reloadWelfare() {
        loadWelfare();
    }

    /**
     * Holds task types and their tab views index for index, so tab i always belongs to type i.
     */
    public class TaskTypeTabs {
        public Context context;
        public List<com.valnonor.sdk.domain.TaskTypeResult.CData> taskTypes;
        public List<TextView> tabViews;

        public TaskTypeTabs(List<com.valnonor.sdk.domain.TaskTypeResult.CData> taskTypes, Context context) {
            this.taskTypes = taskTypes;
            this.context = context;
            this.createTabViews();
        }

        public final void createTabViews() {
            this.tabViews = new ArrayList<>();
            for (int i = 0; i < taskTypes.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                TextView tab = (TextView) inflater.inflate(com.valnonor.sdk.util.MResource.getLayoutId(context, "valnonor_type_text"), null, false);
                tab.setText(taskTypes.get(i).getTitle());
                tabViews.add(tab);
            }
        }

        public void selectTab(int index) {
            for (int i = 0; i < tabViews.size(); i++) {
                TextView tab = tabViews.get(i);
                // When index is in range exactly one tab ends up selected; an out-of-range index
                // clears them all.
                tab.setSelected(index == i);
            }
        }

        public TextView getTabView(int index) {
            return tabViews.get(index);
        }

        public com.valnonor.sdk.domain.TaskTypeResult.CData getTaskType(int index) {
            return taskTypes.get(index);
        }
    }
}
