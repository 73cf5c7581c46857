/*
 * Starts the platform app's main entry by package name, optionally passing a page number, and
 * converts dp values to pixels.
 */
package com.valnonor.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CommonUtil {
    public static final String APP_PACKAGE = "com.valnonor.app";

    public static void launchApp(Activity activity, Integer page) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setPackage(APP_PACKAGE);
        // A null page leaves out the extra, so a receiver reading it with a default sees that
        // default; the tests read -1.
        if (page != null) {
            intent.putExtra("page", page.intValue());
        }
        activity.startActivity(intent);
    }

    public static void launchAppPage(Activity activity, int page) {
        launchApp(activity, page);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, which becomes 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
