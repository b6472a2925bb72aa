// Stand-in for Google Play Billing 4.0 (com.android.billingclient:billing, not served here): no store is called.
package com.android.billingclient.api;

/** The details of one product the store sells. */
public final class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
