// Stand-in for Google Play Billing 4.0 (com.android.billingclient:billing, not served here): no store is called.
package i2;

/** AcknowledgePurchaseParams: the token of the purchase to acknowledge. */
public final class a_2 {
    public String a;
}
