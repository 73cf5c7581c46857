/*
 * Drives MainActivity under Robolectric as both the channel SDK and the game. It fires SDK
 * callback codes through the SYSDKPlatform listener, registers game callbacks that record into
 * calls, and reads what reached the game from the Unity log tag. Each test gets a fresh activity
 * from start(), which starts the platform server once per JVM and points UConstants at it. Network
 * results are posted to the main looper from background threads, so waitFor polls and idles the
 * looper before asserting.
 */
package com.unity3d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.*;
import android.widget.*;

import com.cydator.dialog.GmtBoxPanelDialog;
import com.sy.framework.platform.SYSDKPlatform;
import com.valnonor.sdk.ui.*;
import com.valnonor.sdk.util.UConstants;
import com.valnonor.sdk.window.*;
import com.valnonor.sdk.window.panel.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.security.Permission;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import platform.PlatformServer;
import ref.PlatformClassInterface;
import utils.KyyDeviceUtils;

// The test plays the SDK and the game; the panels talk to the platform stand-in
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Login result the tests play with code 3.
     */
    static final Map<String, String> USER = Collections.singletonMap("userId", "7");
    /**
     * Expected JSON that a login with USER produces, used as the callback info and, with its
     * quotes escaped, as the game message value.
     */
    static final String LOGIN = "{\"userId\":\"7\",\"type\":6,\"channelId\":1,\"platformId\":0,\"userid\":\"7\",\"username\":\"7\",\"password\":\"pwd7\"}";
    /**
     * Server port shared across tests; 0 means the server is not running yet, so it starts only
     * once.
     */
    static int port;
    MainActivity activity;
    /**
     * Records each game callback as success:info or error:info, plus any panel listener hits, in
     * call order.
     */
    final List<String> calls = new ArrayList<>();

    static MainActivity start() throws Exception {
        if (port == 0) {
            port = PlatformServer.start("stubs/platform.json");
        }
        // Set on every start because tests change BASE_URL and UID, which are static and outlive a
        // test.
        UConstants.BASE_URL = "http://localhost:" + port + "/";
        // Resets UID, which tests change and logout clears.
        UConstants.UID = "10001";
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, each idling the main looper so posted
        // callbacks run; the final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Latest dialog Robolectric saw shown, or null if there is none. It is still returned after
     * being dismissed, which is how tests check that isShowing is false.
     */
    static BaseDialog dialog() {
        return (BaseDialog) ShadowDialog.getLatestDialog();
    }

    @Before
    public void setUp() throws Exception {
        activity = start();
    }

    /**
     * Plays an SDK event by calling the listener registered on SYSDKPlatform.
     */
    void sdk(int code, Map<String, String> result) {
        SYSDKPlatform.getInstance().getListener().onCallBack(code, result);
    }

    /**
     * Registers a recording game callback under key; the login test shows that it receives one
     * result, after which results go to the game.
     */
    void callback(String key) {
        activity.addOrUpdatePci(key, new PlatformClassInterface() {
            public void onSuccess(String info) {
                calls.add("success:" + info);
            }

            public void onError(String error_info) {
                calls.add("error:" + error_info);
            }
        });
    }

    /**
     * Joins every message logged under the Unity tag, with the callback prefix removed; returns an
     * empty string when nothing reached the game.
     */
    static String toGame() {
        String messages = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages += item.msg.replace("nativ_callback.on_native_back: ", "");
        }
        return messages;
    }

    /**
     * Page extra of the next started activity, or -1 when the intent has none.
     */
    int startedPage() {
        return shadowOf(activity).getNextStartedActivity().getIntExtra("page", -1);
    }

    @Test
    public void createShowsSplashAndInitsSdk() {
        // The splash image is the player's first child, and after 3 idle seconds the player has no
        // children left.
        ViewGroup player = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(player.getChildAt(0) instanceof ImageView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, player.getChildCount());
        assertEquals(activity.getApplication(), KyyDeviceUtils.context);
        // The SDK init log prints the init info map; .+ matches the rest of the name.
        assertTrue(ShadowLog.getLogsForTag("SYSDK").get(0).msg.matches("init \\{name=普通猫奴.+, shortName=YOUR_SHORT_NAME, direction=1}"));
        assertTrue(ShadowLog.getLogsForTag("UnityPlayerActivity").get(0).msg.startsWith("msg:初始化成功"));
    }

    @Test
    public void loginGoesToCallbackOnceThenToGame() {
        callback("login");
        // The first login result goes only to the registered callback, so nothing reaches the game
        // yet.
        sdk(3, USER);
        assertEquals("", toGame());
        // With the callback used up, the next login goes to the game as an SDKAutoLoginSuccess
        // message with the JSON escaped inside value.
        sdk(3, USER);
        assertEquals("[success:" + LOGIN + "]", calls.toString());
        assertEquals("{\"type\":\"SDKAutoLoginSuccess\",\"value\":\"" + LOGIN.replace("\"", "\\\"") + "\"}", toGame());
    }

    @Test
    public void loginFailureGoesToCallback() {
        callback("login");
        // Failure code 4 passes the result map to the callback as JSON, and a null map gives an
        // empty error string.
        sdk(4, Collections.singletonMap("msg", "取消"));
        callback("login");
        sdk(4, null);
        assertEquals("[error:{\"msg\":\"取消\"}, error:]", calls.toString());
    }

    @Test
    public void switchLogoutGoesToGameAndExitToCallback() {
        // Code 5 goes to the game with an empty value, while code 10 goes to the exit callback
        // with empty info.
        sdk(5, null);
        assertEquals("{\"type\":\"SDKAccountSwitchLogoutSuccess\",\"value\":\"\"}", toGame());
        callback("exit");
        sdk(10, null);
        assertEquals("[success:]", calls.toString());
    }

    @Test
    public void platformExitEndsProcess() {
        // Allows every permission except exit, so System.exit becomes an exception whose message
        // carries the status and the JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            sdk(9, null);
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so the exit-blocking manager does not outlive this test.
            System.setSecurityManager(null);
        }
        // The activity must already be finishing when the exit call throws.
        assertTrue(activity.isFinishing());
    }

    /**
     * Adds a user panel whose change listener records change, then waits until the panel has
     * loaded or a toast has shown.
     */
    UserPanelView user() throws InterruptedException {
        final UserPanelView panel = new UserPanelView(activity, () -> calls.add("change"));
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -2));
        waitFor(() -> panel.windowResult != null || ShadowToast.getLatestToast() != null);
        return panel;
    }

    @Test
    public void userShowsNameOrError() throws Exception {
        UserPanelView panel = user();
        assertEquals("猫奴一号UID: 10001", text(panel.findViewByName("tv_name")) + text(panel.findViewByName("tv_id")));
        // Pointing at port 1 makes the next load fail, so the panel toasts the network-error
        // prefix.
        UConstants.BASE_URL = "http://localhost:1/";
        user();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
    }

    @Test
    public void switchAccountLogsOut() throws Exception {
        // Switching asks for confirmation; confirming notifies the change listener, dismisses the
        // dialog and clears UID.
        user().findViewByName("tv_switch").performClick();
        assertEquals("确定切换账号吗", text(dialog().findViewByName("tv_message")));
        dialog().findViewByName("tv_confirm").performClick();
        waitFor(() -> !calls.isEmpty());
        assertEquals("[change]", calls.toString());
        assertFalse(dialog().isShowing());
        assertNull(UConstants.UID);

        // With the cloud runtime property set, a newly built panel hides the switch button.
        System.setProperty("vemsgchannel.cloud", "true");
        assertEquals(View.INVISIBLE, user().findViewByName("tv_switch").getVisibility());
        System.clearProperty("vemsgchannel.cloud");
    }

    @Test
    public void windowsOpenAndClosingReloads() throws Exception {
        UserPanelView panel = new UserPanelView(activity, null);
        // Before the window info loads, clicking pay opens nothing.
        panel.findViewByName("tv_pay").performClick();
        assertNull(dialog());
        waitFor(() -> panel.windowResult != null);
        panel.findViewByName("tv_pay").performClick();
        // For user 10001, pay opens PayWindow; for 10002 it opens QuickPayWindow.
        assertTrue(dialog() instanceof PayWindow);
        panel.findViewByName("tv_money").performClick();
        assertTrue(dialog() instanceof WalletWindow);
        panel.findViewByName("tv_tr_manager").performClick();
        assertTrue(dialog() instanceof TrManagerWindow);
        panel.findViewByName("tv_setting").performClick();
        assertTrue(dialog() instanceof SettingWindow);
        // Clears the name so that the reload triggered by closing a window shows up as non-empty
        // text.
        panel.setTextById("tv_name", "");
        dialog().findViewByName("iv_close").performClick();
        assertFalse(dialog().isShowing());
        waitFor(() -> !text(panel.findViewByName("tv_name")).isEmpty());
        UConstants.UID = "10002";
        user().findViewByName("tv_pay").performClick();
        assertTrue(dialog() instanceof QuickPayWindow);
    }

    @Test
    public void platformAppStarts() throws Exception {
        UserPanelView panel = user();
        panel.findViewByName("tv_app").performClick();
        // The app entry opens without a page extra, while the server and cloud entries pass pages
        // 9 and 13.
        assertEquals(-1, startedPage());
        panel.findViewByName("tv_server").performClick();
        assertEquals(9, startedPage());
        panel.findViewByName("iv_yun").performClick();
        assertEquals(13, startedPage());
    }

    @Test
    public void helperBoxPanelsOpen() throws Exception {
        UserPanelView panel = user();
        // Pairs of a view name and the title of the panel it opens, which is also the fragment
        // tag.
        String[] names = {"fl_apeed", "加速", "fl_click", "连点", "tv_pip", "画中画", "tv_mp", "录屏"};
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        for (int i = 0; i < 8; i += 2) {
            panel.findViewByName(names[i]).performClick();
            // show() commits its fragment transaction through the main looper, so the looper must
            // be idled before the lookup.
            shadowOf(Looper.getMainLooper()).idle();
            GmtBoxPanelDialog box = (GmtBoxPanelDialog) activity.getFragmentManager().findFragmentByTag(names[i + 1]);
            assertTrue(box.getDialog().isShowing());
            // The panel's root is expected to be 90% of the shorter screen side; for example, a
            // 1080 by 1920 screen gives 972.
            assertEquals((int) (Math.min(screen.widthPixels, screen.heightPixels) * 0.9), box.rootView.getLayoutParams().width);
            // The listener is set after showing, and each dismiss must call it once, giving four
            // calls in all.
            box.listener = () -> calls.add("dismiss");
            box.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, calls.size());
    }

    /**
     * Adds a welfare panel that fills the content view, then waits for tasks or a toast.
     */
    WelfarePanelView welfare() throws InterruptedException {
        final WelfarePanelView panel = new WelfarePanelView(activity, null);
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        waitFor(() -> panel.adapter.getCount() > 0 || ShadowToast.getLatestToast() != null);
        return panel;
    }

    @Test
    public void welfareShowsTypesAndFirstTypesTasks() throws Exception {
        WelfarePanelView panel = welfare();
        // Two type tabs, the first selected with its two tasks loaded, 100 coins shown and the
        // coin row visible.
        assertEquals(2, panel.typeContainer.getChildCount());
        assertEquals("每日任务", text(panel.typeContainer.getChildAt(0)));
        assertTrue(panel.typeContainer.getChildAt(0).isSelected());
        assertFalse(panel.typeContainer.getChildAt(1).isSelected());
        assertEquals("100福利币", text(panel.findViewByName("tv_flb")));
        assertEquals(View.VISIBLE, panel.findViewByName("flb_lin").getVisibility());
        assertEquals(2, panel.adapter.getCount());
        // User 10002 gets no tasks, so the panel toasts that none are available.
        UConstants.UID = "10002";
        welfare();
        assertEquals("暂无福利任务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void welfareTabLoadsItsTasks() throws Exception {
        WelfarePanelView panel = welfare();
        // Selecting the second tab moves the selection and reloads the list with that type's
        // single task, 0 coins and the coin row gone.
        panel.typeContainer.getChildAt(1).performClick();
        assertFalse(panel.typeContainer.getChildAt(0).isSelected());
        assertTrue(panel.typeContainer.getChildAt(1).isSelected());
        waitFor(() -> panel.adapter.getCount() == 1);
        assertEquals("0福利币", text(panel.findViewByName("tv_flb")));
        assertEquals(View.GONE, panel.findViewByName("flb_lin").getVisibility());
    }

    @Test
    public void getOrClaimableTaskAsksThenStartsPlatform() throws Exception {
        WelfarePanelView panel = welfare();
        // The get button prompts with a yes label; confirming starts the platform app at page 12
        // and dismisses the prompt.
        panel.findViewByName("tv_get").performClick();
        assertEquals("是", text(dialog().findViewByName("tv_confirm")));
        dialog().findViewByName("tv_confirm").performClick();
        assertEquals(12, startedPage());
        assertFalse(dialog().isShowing());

        ListView lv = (ListView) panel.findViewByName("lv");
        // Clicking row 1 shows no new dialog, leaving only the earlier one, while row 0 prompts.
        panel.adapter.getView(1, null, lv).performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        panel.adapter.getView(0, null, lv).performClick();
        // Cancel only dismisses; clicking again and confirming starts page 12, just as the get
        // button does.
        dialog().findViewByName("tv_cancel").performClick();
        assertFalse(dialog().isShowing());
        panel.adapter.getView(0, null, lv).performClick();
        dialog().findViewByName("tv_confirm").performClick();
        assertEquals(12, startedPage());
        assertFalse(dialog().isShowing());
    }
}
