/*
 * Contract for the HTTP transport that NetworkHelper uses: a form POST with extra headers, a JSON
 * POST with an agent string, and a GET with a parameter map. Each reports its outcome through a
 * ResponseCallback, either as the response text or as an exception.
 */
package com.selrotor.miningpoolmonitor.data.network;

import java.util.Map;

import org.json.JSONObject;

public interface NetworkInterface {
    public interface ResponseCallback {

        public void onSuccess(String result);

        public void onError(Exception e);
    }

    public static class SyncResponse {
        public boolean successful;
        public String response;
    }

    public void postForm(
        String url,
        Map<String, String> headers,
        Map<String, String> params,
        ResponseCallback responseCallback
    );
    public void postJson(
            String url,
            String agent,
            JSONObject params,
            ResponseCallback responseCallback
    );

    public void get(String url, Map<String, String> params, ResponseCallback responseCallback);
}
