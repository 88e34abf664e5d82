/*
 * Gives the app one static entry point for HTTP calls. Each public method gets a single shared
 * NetworkInterface, created as an OkHttpNetwork the first time one is needed, and forwards the
 * request to it. The caller's callback is wrapped so that errors are logged under the
 * "RequestHelper" tag and then passed on unchanged, while successful results pass straight
 * through. get delegates to getWithParams with null params, and postJson delegates to postJsonTo
 * with a null agent, so each request kind is sent from one place.
 */
package com.selrotor.miningpoolmonitor.data.network;

import android.util.Log;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import app.network.okhttp.OkHttpNetwork;

public class NetworkHelper {

    /**
     * The lazily created shared client. It is volatile so that a thread which skips the
     * synchronized block in provideInterface still sees a fully constructed instance.
     */
    private static volatile NetworkInterface networkInterface;

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private NetworkHelper() {
    }

    public static void get(String action, NetworkInterface.ResponseCallback callback) {
        NetworkHelper.getWithParams(action, null, callback);
    }

    public static void getWithParams(String action, Map<String, String> params, NetworkInterface.ResponseCallback callback) {
        NetworkInterface networkInterface = provideInterface();
        networkInterface.get(action, params, new NetworkInterface.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                // Logs the exception's class and message, then hands the same exception object to
                // the caller.
                Log.e("RequestHelper", "get error -> "+"Exception: "+e.getClass()+" "+e.getMessage());
                callback.onError(e);
            }
        });
    }

    private static NetworkInterface provideInterface() {
        // Double-checked locking: the outer check avoids taking the lock once the client exists,
        // and the inner check stops two threads that both saw null from each creating a client.
        if (networkInterface == null) {
            synchronized (NetworkHelper.class) {
                if (networkInterface == null) {
                    networkInterface = new OkHttpNetwork();
                    Log.d("RequestHelper", "create networkInterface: " + networkInterface.getClass());
                }
            }
        }
        return networkInterface;
    }


    public static void postJson(
            String action,
            JSONObject params,
            NetworkInterface.ResponseCallback callback
    ) {
        // No agent is given, so the interface receives null for it.
        postJsonTo(action, null, params, callback);
    }

    /**
     * This is the only helper that passes caller-supplied headers through; the form fields travel
     * in params.
     */
    public static void postFormWithHeaders(
            String action,
            Map<String, String> additionalHeaders,
            Map<String, String> params,
            NetworkInterface.ResponseCallback callback
    ) {
        NetworkInterface networkInterface = provideInterface();
        networkInterface.postForm(
                action,
                additionalHeaders,
                params,
                new NetworkInterface.ResponseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("RequestHelper", "post error -> " + "Exception: " + e.getClass() + " " + e.getMessage());
                        callback.onError(e);
                    }
                }
        );
    }

    public static void postJsonTo(
            String action,
            String agent,
            JSONObject params,
            NetworkInterface.ResponseCallback callback
    ) {
        // the body's string form is computed and not used
        Objects.toString(params);
        NetworkInterface networkInterface = provideInterface();
        networkInterface.postJson(action, agent,
                params, new NetworkInterface.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                 callback.onSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                Log.e("RequestHelper", "post error -> " + "Exception: " + e.getClass() + " " + e.getMessage());
                callback.onError(e);
            }
        });
    }

}
