/*
 * Lists welfare tasks with one TextView row each. A task whose status is 1 shows its title with a
 * fixed suffix appended, and any other status shows the title alone.
 */
package com.valnonor.sdk.adapter;

import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.domain.WelfareResult;

public class TaskAdapter extends CommonAdapter<WelfareResult.Task> {
    @Override
    public String getLayoutName() {
        return "valnonor_task_item";
    }

    @Override
    public void bindView(View view, WelfareResult.Task item) {
        ((TextView) view).setText(item.getStatus() == 1 ? item.getTitle() + "（可领取）" : item.getTitle());
    }
}
