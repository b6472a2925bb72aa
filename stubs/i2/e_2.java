// Stand-in for Google Play Billing 4.0 (com.android.billingclient:billing, not served here): no store is called.
package i2;

/** BillingResult: the response code (0 OK, 1 user canceled, 7 already owned, ...) and its message. */
public final class e_2 {
    public final int a;
    public final String b;

    public e_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
