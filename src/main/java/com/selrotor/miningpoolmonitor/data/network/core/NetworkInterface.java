/*
 * Declares a callback-based network contract: three request methods report either a response
 * string or an exception through Callback, and SyncResponse pairs a success flag with a response
 * body.
 */
package com.selrotor.miningpoolmonitor.data.network.core;

import java.util.Map;

import org.json.JSONObject;

public interface NetworkInterface {
    static class SyncResponse {
        public boolean successful;
        public String response;
    }

    interface Callback {
        void onSuccess(String response);

        void onError(Exception e);
    }

    void sendRequest(String getOrPost, String url, JSONObject params, Callback callback);

    void sendQuery(String url, Map<String, String> params,
                   Callback callback);

    void sendWithHeaders(String url, Map<String, String> headers,
                         Map<String, String> params, NetworkInterface.Callback callback);
}
