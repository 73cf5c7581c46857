/*
 * Static entry points that each open a helper-box panel dialog with a fixed title. All of them go
 * through openPanel, which shows the dialog on the main activity's fragment manager.
 */
package com.cydator.app.sdk;

import com.cydator.dialog.GmtBoxPanelDialog;
import com.unity3d.MainActivity;

public class GMTBOX {
    public static void openSpeedPanel() {
        openPanel("加速");
    }

    public static void openSimulateClickPanel() {
        openPanel("连点");
    }

    public static void openPipPanel() {
        openPanel("画中画");
    }

    public static void openScreenRecordPanel() {
        openPanel("录屏");
    }

    private static void openPanel(String title) {
        GmtBoxPanelDialog dialog = new GmtBoxPanelDialog();
        dialog.title = title;
        // The title is also the fragment tag, so a caller can find the shown dialog again through
        // findFragmentByTag.
        dialog.show(MainActivity.Inst.getFragmentManager(), title);
    }
}
