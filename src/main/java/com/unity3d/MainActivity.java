/*
 * Unity host activity that bridges a platform SDK to the game: onCreate shows a splash and
 * registers an SDK listener that maps numeric result codes to actions. Game-side requests register
 * PlatformClassInterface callbacks under keys such as login and exit in pciMap. notifySuccess and
 * notifyError remove the callback before calling it, so each registration is answered at most
 * once. When no login callback is waiting, login results are pushed to Unity through
 * UnitySendMessage instead, and account-switch logout is always pushed that way.
 */
package com.unity3d;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

import launch.SplashUtils;

import ref.PlatformClass;
import ref.PlatformClassInterface;

import utils.KyyDeviceUtils;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Static handle to the most recently created activity, assigned in onCreate.
     */
    public static MainActivity Inst;
    /**
     * GameObject name and method name that receive every string sent by unitySender.
     */
    static String UNITY_GAME_OBJECT_NAME = "nativ_callback";
    static String CALLBACK_METHOD_NAME = "on_native_back";
    private SplashUtils splashUtils;

    /**
     * Pending callbacks keyed by request name; each key holds one callback, and adding the same
     * key again replaces the earlier one.
     */
    private HashMap<String, PlatformClassInterface> pciMap = new HashMap<String, PlatformClassInterface>();

    public void addOrUpdatePci(String key, PlatformClassInterface pci){
        pciMap.put(key, pci);
    }
    private boolean hasCallback(String key){
        return pciMap.containsKey(key);
    }
    private void removeCallback(String key){
        pciMap.remove(key);
    }
    private void notifySuccess(String key, String info){
        // Because the entry is removed before it is invoked, a second result for the same key only
        // logs a warning.
        PlatformClassInterface pci = pciMap.remove(key);
        if(pci != null){
            pci.onSuccess(info);
        }
        else{
            Log.w("notifySuccess", "missing callback for key: " + key);
        }
    }
    private void notifyError(String key, String error_info){
        PlatformClassInterface pci = pciMap.remove(key);
        if(pci != null){
            pci.onError(error_info);
        }
        else{
            Log.w("notifyError", "missing callback for key: " + key);
        }
    }
    //游戏退出
    private void closeGameDirectly() {
        // Drops any pending exit callback, so it is not answered once the process is being shut
        // down.
        removeCallback("exit");
        // Posted to the UI thread, where finish, killProcess and System.exit run in that order.
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("closeGameDirectly","closeGameDirectly");
               finish();
                android.os.Process.killProcess(android.os.Process.myPid());//获取PID
                System.exit(0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Inst = this;
        KyyDeviceUtils.Init(this);
        // The splash is given the Unity player created by the superclass onCreate, so this must
        // come after super.onCreate.
        splashUtils = new SplashUtils(this,mUnityPlayer);
        splashUtils.show();
        initSDK();
    }

    private void initSDK(){
        // The listener is set before init, so result codes reported during initialization reach
        // it.
        SYSDKPlatform.getInstance().setListener(new SYSDKListener() {
            @Override
            public void onCallBack(int code, Map<String, String> result) {
                String msg = null;
                // Codes 1, 2, 6, 7, 8, 13 and 14 only set a log message; 3, 4, 5, 9 and 10 also
                // act on the result; any other code logs a null message.
                switch (code) {
                    case 1: {
                        msg = "初始化成功";
                        break;
                    }
                    case 2: {
                        msg = "初始化失败";
                        break;
                    }
                    case 3: {
                        msg = "登录成功";
                        loginSuccess(result);
                        break;
                    }
                    case 4: {
                        msg = "登录失败";
                        // A null result map is reported as an empty error string rather than as
                        // JSON.
                        notifyError("login",result != null ? new Gson().toJson(result) : "");
                        break;
                    }
                    case 5: {
                        msg = "帐号切换-注销成功";
                        accountSwitchLogoutSuccess();
                        break;
                    }
                    case 6: {
                        msg = "帐号切换失败";
                        break;
                    }
                    case 7: {
                        msg = "支付成功";
                        break;
                    }
                    case 8: {
                        msg = "支付失败";
                        break;
                    }
                    case 9: {
                        msg = "第三方平台退出";
                        closeGameDirectly();
                        break;
                    }
                    case 10: {
                        msg = "游戏退出";
                        exitSuccess();
                        break;
                    }
                    case 13: {
                        msg = "实名制查询成功";
                        break;
                    }
                    case 14: {
                        msg = "实名制查询失败";
                        break;
                    }
                    default:
                        break;
                }
                Log.d("UnityPlayerActivity", "msg:" + msg + "\t result:" + (result != null ? result.toString() : null));
            }
        });
        Map<String, String> initInfo = new HashMap<String, String>();
        initInfo.put("name", "普通猫奴的英雄传说游戏软件【0.1折】（联盟混服）");
        initInfo.put("shortName", "YOUR_SHORT_NAME");
        initInfo.put("direction", "1");
        SYSDK.getInstance().setDebug(false);//是否打印调试信息
        SYSDK.getInstance().init(this, initInfo);//初始化SDK
    }

    private void loginSuccess(Map<String, String> result){
        Gson gson = new Gson();
        // Round-trips the SDK map through Gson to get a mutable JsonObject with every original
        // entry, then adds the fields the game expects; for userId 42 it gains userid and username
        // "42" and password "pwd42", and a missing userId gives "pwdnull".
        JsonObject jb = JsonParser.parseString(gson.toJson(result)).getAsJsonObject();
        jb.addProperty("type", 6);
        jb.addProperty("channelId", PlatformClass.ChannelId);
        jb.addProperty("platformId", 0);
        jb.addProperty("userid", result.get("userId"));
        jb.addProperty("username", result.get("userId"));
        jb.addProperty("password", "pwd" + result.get("userId"));
        Log.d("loginSuccess", jb.toString());
        // A waiting login callback gets the JSON directly; otherwise the login was not requested
        // by the game, so it is wrapped in an SDKAutoLoginSuccess message.
        if(hasCallback("login")){
            notifySuccess("login", jb.toString());
        }
        else{
            JsonObject jb2 = new JsonObject();
            jb2.addProperty("type", "SDKAutoLoginSuccess");
            jb2.addProperty("value", jb.toString());
            unitySender(gson.toJson(jb2));
        }
    }
    private void logoutSuccess(){
        Log.d("logoutSuccess","logoutSuccess");
        notifySuccess("logout", "");
    }
    private void exitSuccess(){
        Log.d("exitSuccess","exitSuccess");
        // Answers a pending exit callback with an empty string; if none is waiting, only a warning
        // is logged.
        notifySuccess("exit", "");
    }
    //向Unity端发消息
    private void unitySender(String message) {
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT_NAME, CALLBACK_METHOD_NAME, message);
    }
    //通知Unity端 账号切换-注销成功
    private void accountSwitchLogoutSuccess() {
        Gson gson = new Gson();
        // Same envelope unitySender uses for every message: a type string plus a value, empty
        // here.
        JsonObject m_jb = new JsonObject();
        m_jb.addProperty("type", "SDKAccountSwitchLogoutSuccess");
        m_jb.addProperty("value", "");
        unitySender(gson.toJson(m_jb));
    }
}
