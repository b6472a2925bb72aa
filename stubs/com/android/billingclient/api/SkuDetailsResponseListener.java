// Stand-in for Google Play Billing 4.0 (com.android.billingclient:billing, not served here): no store is called.
package com.android.billingclient.api;

import java.util.List;

import i2.e_2;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(e_2 billingResult, List<SkuDetails> skuDetailsList);
}
