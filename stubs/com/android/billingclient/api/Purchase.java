// Stand-in for Google Play Billing 4.0 (com.android.billingclient:billing, not served here): no store is called.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import i2.e_2;

/** A purchase as the store describes it in JSON: productIds, purchaseState, purchaseToken, acknowledged. */
public class Purchase {
    /** The purchase's JSON. */
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** The purchase state: 1 purchased, 2 pending, 0 unspecified. */
    public int a() {
        return c.optInt("purchaseState");
    }

    /** The purchase token, or null when the purchase has none. */
    public String b() {
        return c.has("purchaseToken") ? c.optString("purchaseToken") : null;
    }

    /** The product ids bought. */
    public List<String> c() {
        List<String> skus = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            skus.add(ids.optString(i));
        }
        return skus;
    }

    /** The answer to a query of the purchases owned. */
    public static final class PurchasesResult {
        public final List<Purchase> a;
        public final e_2 b;

        public PurchasesResult(e_2 billingResult, List<Purchase> purchases) {
            this.b = billingResult;
            this.a = purchases;
        }
    }
}
