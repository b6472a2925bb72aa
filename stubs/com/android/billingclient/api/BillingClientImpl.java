// Stand-in for Google Play Billing 4.0 (com.android.billingclient:billing, not served here): no store is called.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import i2.a_2;
import i2.b_2;
import i2.c_2;
import i2.e_2;
import i2.g_2;
import i2.h_2;

/**
 * A store on this device that sells the app's premium product. The user owns nothing and every
 * started purchase comes back canceled; only a test may set the setup answer or give the user a purchase.
 */
public final class BillingClientImpl extends BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int ITEM_NOT_OWNED = 8;
    public static final String PREMIUM = "com.lormevio.whatsweb.premium_1";

    /** The answer to the next setups; a test may set another. */
    public static int setupResponseCode = OK;
    /** The purchases the user owns; a test may add one. */
    public static final List<Purchase> owned = Collections.synchronizedList(new ArrayList<>());

    private final g_2 purchasesUpdatedListener;
    private boolean connected;

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context, g_2 listener) {
        this.purchasesUpdatedListener = listener;
    }

    @Override
    public void g(c_2 listener) {
        connected = setupResponseCode == OK;
        listener.a(new e_2(setupResponseCode, connected ? "" : "Billing is unavailable"));
    }

    @Override
    public void b() {
        connected = false;
    }

    @Override
    public void f(h_2 params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.b) {
            if (PREMIUM.equals(sku) && "inapp".equals(params.a)) {
                details.add(new SkuDetails(sku));
            }
        }
        listener.onSkuDetailsResponse(result(), connected ? details : null);
    }

    @Override
    public Purchase.PurchasesResult e(String skuType) {
        return new Purchase.PurchasesResult(result(), connected ? new ArrayList<>(owned) : null);
    }

    @Override
    public void a(a_2 params, b_2 listener) {
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (connected && params.a.equals(purchase.b())) {
                    try {
                        purchase.c.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    listener.a(new e_2(OK, ""));
                    return;
                }
            }
        }
        listener.a(connected ? new e_2(ITEM_NOT_OWNED, "Item not owned") : result());
    }

    @Override
    public e_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
        e_2 result = result();
        if (connected) {
            purchasesUpdatedListener.d(new e_2(USER_CANCELED, "The purchase was canceled"), null);
        }
        return result;
    }

    private e_2 result() {
        return connected ? new e_2(OK, "") : new e_2(SERVICE_DISCONNECTED, "Billing is not connected");
    }
}
