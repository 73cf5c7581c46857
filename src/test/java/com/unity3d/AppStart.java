/*
 * Runs the app once under Robolectric. It starts the activity against the local platform server
 * and plays a code 3 login through the SDK listener. It then adds the user and welfare panels and
 * waits until both have loaded. Finally it prints the messages the game received, along with the
 * panels' name, id, coin text and task count.
 */
package com.unity3d;

import android.view.ViewGroup;

import com.sy.framework.platform.SYSDKPlatform;
import com.valnonor.sdk.window.panel.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

// The start: plays the host and one SDK login; prints what the game and the panels show
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity activity = AppTest.start();
        // No login callback is registered here, so code 3 goes straight to the game as an
        // auto-login message, which toGame prints.
        SYSDKPlatform.getInstance().getListener().onCallBack(3, Collections.singletonMap("userId", "10001"));
        UserPanelView user = new UserPanelView(activity, null);
        WelfarePanelView welfare = new WelfarePanelView(activity, null);
        activity.addContentView(user, new ViewGroup.LayoutParams(-1, -2));
        activity.addContentView(welfare, new ViewGroup.LayoutParams(-1, -1));
        // Polls until the user window info is set and the task list is non-empty, idling the main
        // looper so the posted results are delivered.
        AppTest.waitFor(() -> user.windowResult != null && welfare.adapter.getCount() > 0);
        System.out.println("game received: " + AppTest.toGame());
        System.out.println(AppTest.text(user.findViewByName("tv_name")) + ", " + AppTest.text(user.findViewByName("tv_id"))
                + ", " + AppTest.text(welfare.findViewByName("tv_flb")) + ", tasks: " + welfare.adapter.getCount());
    }
}
