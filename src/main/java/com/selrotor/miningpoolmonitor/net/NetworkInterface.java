/*
 * Declares three request calls: GET with headers, a form POST with headers and params, and a JSON
 * POST with an authorization string. Each call returns void and reports its result only through
 * Callback.
 */
package com.selrotor.miningpoolmonitor.net;

import java.util.Map;

import org.json.JSONObject;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

public interface NetworkInterface {

    void get(String url, Map<String, String> headers, Callback callback);

    void postForm(String url, Map<String, String> headers, Map<String, String> params,
        Callback callback);

    void postJson(String url, String authorization, JSONObject body, Callback callback);

    public interface Callback {

        void onError(Exception exception);

        void onResponse(String response);
    }

    /**
     * These annotations stop ProGuard from removing or renaming the class and its fields.
     */
    @Keep
    @KeepClassMembers
    public static class SyncResponse {

        public String response;
        public boolean successful;
    }
}
