/*
 * Holds a mutable record of one request and its outcome: ids, URL, response, error, status,
 * timestamp, type, headers and params. All eight string fields reject null, both in the
 * constructor and in each setter. The mask constructor supplies defaults for the optional fields.
 */
package com.selrotor.miningpoolmonitor.data.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public class Request {
   private String requestId;
   private String walletId;
   private String url;
   private String response;
   private String error;
   private boolean status;
   private long timestamp;
   private String requestType;
   private String headers;
   private String params;

   /**
    * Each string argument is checked before any field is assigned. A null throws and leaves no
    * partially built object.
    */
   public Request(String requestId, String walletId, String url, String response, String error, boolean status, long timestamp, String requestType, String headers, String params) {
      Intrinsics.checkNotNullParameter(requestId, "requestId");
      Intrinsics.checkNotNullParameter(walletId, "walletId");
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(response, "response");
      Intrinsics.checkNotNullParameter(error, "error");
      Intrinsics.checkNotNullParameter(requestType, "requestType");
      Intrinsics.checkNotNullParameter(headers, "headers");
      Intrinsics.checkNotNullParameter(params, "params");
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

   // Default-arguments constructor: each set bit in mask selects the default value for that parameter.
   public Request(String requestId, String walletId, String url, String response, String error, boolean status, long timestamp, String requestType, String headers, String params, int mask, DefaultConstructorMarker marker) {
      // requestId, walletId and url have no mask bit, so they are always required. For example,
      // mask 8|16|32|64 = 120 gives response "" and error "", status true, and a timestamp of
      // System.currentTimeMillis() taken at construction.
      this(requestId, walletId, url, (mask & 8) != 0 ? "" : response, (mask & 16) != 0 ? "" : error, (mask & 32) != 0 ? true : status, (mask & 64) != 0 ? System.currentTimeMillis() : timestamp, (mask & 128) != 0 ? "" : requestType, (mask & 256) != 0 ? "" : headers, (mask & 512) != 0 ? "" : params);
   }

   public final String getRequestId() {
      return this.requestId;
   }

   /**
    * Every string setter keeps the non-null rule set by the constructor.
    */
   public final void setRequestId(String requestId) {
      Intrinsics.checkNotNullParameter(requestId, "<set-?>");
      this.requestId = requestId;
   }

   public final String getWalletId() {
      return this.walletId;
   }

   public final void setWalletId(String walletId) {
      Intrinsics.checkNotNullParameter(walletId, "<set-?>");
      this.walletId = walletId;
   }

   public final String getUrl() {
      return this.url;
   }

   public final void setUrl(String url) {
      Intrinsics.checkNotNullParameter(url, "<set-?>");
      this.url = url;
   }

   public final String getResponse() {
      return this.response;
   }

   public final void setResponse(String response) {
      Intrinsics.checkNotNullParameter(response, "<set-?>");
      this.response = response;
   }

   public final String getError() {
      return this.error;
   }

   public final void setError(String error) {
      Intrinsics.checkNotNullParameter(error, "<set-?>");
      this.error = error;
   }

   public final boolean getStatus() {
      return this.status;
   }

   public final void setStatus(boolean status) {
      this.status = status;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   /**
    * No range check is made. A defaulted timestamp is epoch milliseconds, but any long is accepted
    * here.
    */
   public final void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   public final String getRequestType() {
      return this.requestType;
   }

   public final void setRequestType(String requestType) {
      Intrinsics.checkNotNullParameter(requestType, "<set-?>");
      this.requestType = requestType;
   }

   public final String getHeaders() {
      return this.headers;
   }

   public final void setHeaders(String headers) {
      Intrinsics.checkNotNullParameter(headers, "<set-?>");
      this.headers = headers;
   }

   public final String getParams() {
      return this.params;
   }

   public final void setParams(String params) {
      Intrinsics.checkNotNullParameter(params, "<set-?>");
      this.params = params;
   }

   @Override
   public String toString() {
      // String values are wrapped in single quotes, while status and timestamp are not. Request
      // does not override equals or hashCode, so instances compare by identity unless a subclass
      // does otherwise.
      return "Request(requestId='" + this.requestId + "', walletId='" + this.walletId + "', url='" + this.url + "', response='" + this.response + "', error='" + this.error + "', status=" + this.status + ", timestamp=" + this.timestamp + ", requestType='" + this.requestType + "', headers='" + this.headers + "', params='" + this.params + "')";
   }
}
