/*
 * Sends GET requests to UConstants.BASE_URL plus a path, each on a new thread, parses the UTF-8
 * JSON body with Gson into the requested class, and posts the outcome to the main looper. Any
 * exception from connecting, reading or parsing becomes an onFailure call; otherwise onSuccess
 * receives the parsed object.
 */
package com.valnonor.sdk.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.valnonor.sdk.domain.*;

import java.io.InputStreamReader;
import java.net.URL;

public class ApiClient {
    private static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * UID is read when the call is made. After logout it is null, and the query reads uid=null.
     */
    public void getWindowInfo(ApiCallback<WindowResult> callback) {
        get("window?uid=" + UConstants.UID, WindowResult.class, callback);
    }

    public void logout(String reason, ApiCallback<AbResult> callback) {
        get("logout?uid=" + UConstants.UID, AbResult.class, callback);
    }

    public void getTaskTypes(ApiCallback<TaskTypeResult> callback) {
        get("task_types?uid=" + UConstants.UID, TaskTypeResult.class, callback);
    }

    public void getWelfare(int type, ApiCallback<WelfareResult> callback) {
        get("welfare?type=" + type, WelfareResult.class, callback);
    }

    private <T> void get(final String path, final Class<T> type, final ApiCallback<T> callback) {
        new Thread() {
            @Override
            public void run() {
                Object result;
                try {
                    result = new Gson().fromJson(new InputStreamReader(new URL(UConstants.BASE_URL + path).openStream(), "UTF-8"), type);
                } catch (Exception e) {
                    result = e;
                }
                final Object answer = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The exception travels as the result object itself; this works because
                        // none of the result classes is an Exception.
                        if (answer instanceof Exception) {
                            callback.onFailure((Exception) answer);
                        } else {
                            callback.onSuccess(type.cast(answer));
                        }
                    }
                });
            }
        }.start();
    }
}
