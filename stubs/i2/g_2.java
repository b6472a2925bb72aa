// Stand-in for Google Play Billing 4.0 (com.android.billingclient:billing, not served here): no store is called.
package i2;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** PurchasesUpdatedListener: the answer to a started purchase. */
public interface g_2 {
    void d(e_2 billingResult, List<Purchase> purchases);
}
