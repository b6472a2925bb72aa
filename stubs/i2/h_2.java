// Stand-in for Google Play Billing 4.0 (com.android.billingclient:billing, not served here): no store is called.
package i2;

import java.util.List;

/** SkuDetailsParams: the product type and the product ids to look up. */
public final class h_2 {
    public String a;
    public List<String> b;
}
