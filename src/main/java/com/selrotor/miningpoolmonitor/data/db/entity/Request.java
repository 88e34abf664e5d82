/*
 * Holds the record of one request tied to a wallet: its URL, the response or error text, a status
 * flag, a timestamp, the request type, and headers and params kept as strings. Both constructors
 * end in the ten-argument one, which runs h_2.e on every string argument before storing it. The
 * masked constructor first swaps default values into the chosen slots. The string setters run the
 * same h_2.e step before storing, and every field stays mutable after construction.
 */
package com.selrotor.miningpoolmonitor.data.db.entity;

import androidx.annotation.Keep;

import j.d0.c.f_2;
import j.d0.c.h_2;

@Keep
public class Request {

    /**
     * No mask bit is read for requestId, walletId or url, so these three always come from the
     * caller.
     */
    private String requestId;
    private String walletId;
    private String url;
    private String response;
    private String error;
    private boolean status;
    /**
     * When its mask bit is set, this holds System.currentTimeMillis() taken at construction.
     */
    private long timestamp;
    private String requestType;
    private String headers;
    private String params;

    public Request(String requestId, String walletId, String url, String response, String error,
        boolean status, long timestamp, String requestType, String headers, String params) {
        h_2.e(requestId, "requestId");
        h_2.e(walletId, "walletId");
        h_2.e(url, "url");
        h_2.e(response, "response");
        h_2.e(error, "error");
        h_2.e(requestType, "requestType");
        h_2.e(headers, "headers");
        h_2.e(params, "params");
        this.requestId = requestId;
        this.walletId = walletId;
        this.url = url;
        this.response = response;
        this.error = error;
        this.status = status;
        this.timestamp = timestamp;
        this.requestType = requestType;
        this.headers = headers;
        this.params = params;
    }

    // Each set bit of mask makes the matching argument take its default value.
    public Request(String requestId, String walletId, String url, String response, String error,
        boolean status, long timestamp, String requestType, String headers, String params, int mask, f_2 marker) {
        // Bits 8 to 512 map in order to response, error, status, timestamp, requestType, headers
        // and params, and bits 1, 2 and 4 are not read. Example: mask 24 (8|16) empties response
        // and error, mask 32 forces status to true, and mask 64 replaces the timestamp argument
        // with the current clock time.
        this(requestId, walletId, url, (mask & 8) != 0 ? "" : response, (mask & 16) != 0 ? "" : error,
            (mask & 32) != 0 ? true : status, (mask & 64) != 0 ? System.currentTimeMillis() : timestamp,
            (mask & 128) != 0 ? "" : requestType, (mask & 256) != 0 ? "" : headers, (mask & 512) != 0 ? "" : params);
    }

    public final String getError() {
        return this.error;
    }

    public final String getHeaders() {
        return this.headers;
    }

    public final String getParams() {
        return this.params;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getRequestType() {
        return this.requestType;
    }

    public final String getResponse() {
        return this.response;
    }

    public final boolean getStatus() {
        return this.status;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getWalletId() {
        return this.walletId;
    }

    public final void setError(String error) {
        h_2.e(error, "<set-?>");
        this.error = error;
    }

    public final void setHeaders(String headers) {
        h_2.e(headers, "<set-?>");
        this.headers = headers;
    }

    public final void setParams(String params) {
        h_2.e(params, "<set-?>");
        this.params = params;
    }

    public final void setRequestId(String requestId) {
        h_2.e(requestId, "<set-?>");
        this.requestId = requestId;
    }

    public final void setRequestType(String requestType) {
        h_2.e(requestType, "<set-?>");
        this.requestType = requestType;
    }

    public final void setResponse(String response) {
        h_2.e(response, "<set-?>");
        this.response = response;
    }

    /**
     * This setter and setTimestamp take primitives, so they store the value without the h_2.e
     * step.
     */
    public final void setStatus(boolean status) {
        this.status = status;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setUrl(String url) {
        h_2.e(url, "<set-?>");
        this.url = url;
    }

    public final void setWalletId(String walletId) {
        h_2.e(walletId, "<set-?>");
        this.walletId = walletId;
    }

    @Override
    public String toString() {
        // Every field is printed as is, with the string fields inside single quotes and nothing
        // escaped, so the text grows with the response and headers.
        return "Request(requestId='" + this.requestId + "', walletId='" + this.walletId
            + "', url='" + this.url + "', response='" + this.response + "', error='" + this.error
            + "', status=" + this.status + ", timestamp=" + this.timestamp + ", requestType='"
            + this.requestType + "', headers='" + this.headers + "', params='" + this.params
            + "')";
    }
}
