// Stand-in for Google Play Billing 4.0 (com.android.billingclient:billing, not served here): no store is called.
package i2;

/** BillingClientStateListener: a is the end of the setup, b the loss of the connection. */
public interface c_2 {
    void a(e_2 billingResult);

    void b();
}
