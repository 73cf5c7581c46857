/*
 * Keeps the application context rather than the one passed in, so the static field does not hold
 * an activity.
 */
package utils;

import android.content.Context;

public class KyyDeviceUtils {
    public static Context context;

    public static void Init(Context context) {
        KyyDeviceUtils.context = context.getApplicationContext();
    }
}
