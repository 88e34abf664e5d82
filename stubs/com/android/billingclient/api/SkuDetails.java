// Stand-in for Play Billing (answers unpaid: no purchases, setup OK; product queries answer the products asked for).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

// A product as the library reads it from its JSON.
public final class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }
}
