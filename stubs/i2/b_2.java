// Stand-in for Google Play Billing 4.0 (com.android.billingclient:billing, not served here): no store is called.
package i2;

/** AcknowledgePurchaseResponseListener. */
public interface b_2 {
    void a(e_2 billingResult);
}
