// Stand-in for Google Play Billing 4.0 (com.android.billingclient:billing, not served here): no store is called.
package com.android.billingclient.api;

import android.app.Activity;

import i2.a_2;
import i2.b_2;
import i2.c_2;
import i2.e_2;
import i2.h_2;

/** The app's connection to the store. */
public abstract class BillingClient {
    /** Connects; the listener hears the end of the setup. */
    public abstract void g(c_2 listener);

    /** Disconnects. */
    public abstract void b();

    /** Looks up the products' details. */
    public abstract void f(h_2 params, SkuDetailsResponseListener listener);

    /** The purchases of the given type that the user owns. */
    public abstract Purchase.PurchasesResult e(String skuType);

    /** Acknowledges a purchase. */
    public abstract void a(a_2 params, b_2 listener);

    /** Starts buying a product; the answer goes to the PurchasesUpdatedListener. */
    public abstract e_2 launchBillingFlow(Activity activity, BillingFlowParams params);
}
