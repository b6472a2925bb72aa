package com.talredor.iquitos.mainapp.ui.common;

import android.os.Bundle;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.lormevio.whatsweb.R;

import databinding.ActivityPurchasePremiumBinding;

import dialog.LoadingDialog;

import f7.q;

import i2.b_2;
import i2.e_2;
import i2.g_2;

import java.util.ArrayList;
import java.util.List;

import k4.p_2;

import ob.h0_2;
import ob.v0;

import p4.w_2;

import settings.AppSettings;

import ua.o_2;

import za.h_2;

public final class PurchasePremiumActivity extends BaseActivity implements g_2 {

    public static final int NO_REQUEST_CODE = 0;

    public ActivityPurchasePremiumBinding binding;
    public LoadingDialog loadingDialog;
    public BillingClient billingClient;
    public b_2 acknowledgeListener = new x3.c_2(this, 13);

    public final void showMessage(String str) {
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new x9.p_2(str, 1));
        }
    }

    public final void showLoading() {
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new b5.b_2(this, 5));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (ActivityPurchasePremiumBinding) DataBindingUtil.setContentView(this, R.layout.activity_purchase_premium);
        this.loadingDialog = new LoadingDialog(this);
        Window window = getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        androidx.databinding.a_2.a(getAnalytics(), "PurchasePremiumActivity_onCreate", null, null, null, 14);
        this.binding.primaryButton.setOnClickListener(new ba.a_2(this, 0));
        this.binding.secondaryButton.setOnClickListener(new x9.k_2(this, 1));
        this.binding.tertiaryButton.setOnClickListener(new ba.a_2(this, 1));
        // Creates the billing client and connects it in the background.
        @za.e_2(c = "com.talredor.iquitos.mainapp.ui.common.PurchasePremiumActivity$onCreate$5", f = "PurchasePremiumActivity.kt", l = {}, m = "invokeSuspend")
        final class SetupBillingLambda extends h_2 implements eb.p_2 {
            public SetupBillingLambda(xa.d_2<? super SetupBillingLambda> completion) {
                super(2, (xa.d_2) completion);
            }

            @Override
            public final xa.d_2<o_2> b(Object value, xa.d_2<?> completion) {
                return (xa.d_2<o_2>) (xa.d_2) new SetupBillingLambda((xa.d_2) completion);
            }

            @Override
            public final Object i(Object result) {
                try {
                    c1.h_2.z(result);
                    PurchasePremiumActivity context = PurchasePremiumActivity.this;
                    PurchasePremiumActivity listener = PurchasePremiumActivity.this;
                    if (context == null) {
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                    if (listener == null) {
                        throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                    }
                    context.billingClient = new BillingClientImpl(null, true, context, listener);
                    PurchasePremiumActivity activity = PurchasePremiumActivity.this;
                    BillingClient client = activity.billingClient;
                    if (client != null) {
                        client.g(new BillingSetupListener(activity));
                    }
                    return o_2.a;
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public Object k(Object scope, Object continuation) {
                xa.d_2 completion = (xa.d_2) continuation;
                SetupBillingLambda lambda = new SetupBillingLambda(completion);
                o_2 unit = o_2.a;
                lambda.i(unit);
                return unit;
            }

            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        x.d_2.j(q.q(this), h0_2.b, 0, new SetupBillingLambda(null), 2, null);
        showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            dismissLoading();
        }
        BillingClient client = this.billingClient;
        if (client != null) {
            client.b();
        }
    }

    public final v0 initiatePurchase() {
        // Queries the details of the premium in-app product.
        @za.e_2(c = "com.talredor.iquitos.mainapp.ui.common.PurchasePremiumActivity$initiatePurchase$1", f = "PurchasePremiumActivity.kt", l = {}, m = "invokeSuspend")
        final class QuerySkuDetailsLambda extends h_2 implements eb.p_2 {
            public QuerySkuDetailsLambda(xa.d_2<? super QuerySkuDetailsLambda> completion) {
                super(2, (xa.d_2) completion);
            }

            @Override
            public final xa.d_2<o_2> b(Object value, xa.d_2<?> completion) {
                return (xa.d_2<o_2>) (xa.d_2) new QuerySkuDetailsLambda((xa.d_2) completion);
            }

            @Override
            public final Object i(Object result) {
                c1.h_2.z(result);
                ArrayList list = new ArrayList<>();
                list.add("com.lormevio.whatsweb.premium_1");
                ArrayList skus = new ArrayList<>(list);
                PurchasePremiumActivity activity = PurchasePremiumActivity.this;
                BillingClient client = activity.billingClient;
                if (client != null) {
                    i2.h_2 params = new i2.h_2();
                    params.a = "inapp";
                    params.b = skus;
                    client.f(params, new x9.y(activity, 1));
                }
                return o_2.a;
            }

            @Override
            public Object k(Object scope, Object continuation) {
                xa.d_2 completion = (xa.d_2) continuation;
                QuerySkuDetailsLambda lambda = new QuerySkuDetailsLambda(completion);
                o_2 unit = o_2.a;
                lambda.i(unit);
                return unit;
            }
        }
        return x.d_2.j(q.q(this), h0_2.b, 0, new QuerySkuDetailsLambda(null), 2, (Object) null);
    }

    @Override
    public void d(e_2 billingResult, List<Purchase> list) {
        Purchase.PurchasesResult purchasesResult;
        o_2 unit;
        w_2.h(billingResult, "billingResult");
        int responseCode = billingResult.a;
        if (responseCode == 0 && list != null) {
            processPurchases(list);
        } else if (responseCode == 7) {
            // Item already owned: handle the purchases the client already knows.
            BillingClient client = this.billingClient;
            if (client == null) {
                purchasesResult = null;
            } else {
                purchasesResult = client.e("inapp");
            }
            List<Purchase> purchases = purchasesResult == null ? null : purchasesResult.a;
            if (purchases != null) {
                processPurchases(purchases);
                unit = o_2.a;
            } else {
                unit = null;
            }
            if (unit == null) {
                dismissLoading();
            }
        } else if (responseCode == 1) {
            dismissLoading();
            String string = getString(R.string.purchase_canceled);
            w_2.g(string, "getString(R.string.purchase_canceled)");
            showMessage(string);
        } else {
            dismissLoading();
            showMessage(getString(R.string.error) + " " + billingResult.b);
        }
    }

    public final void dismissLoading() {
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new f4.p_2(this, 7));
        }
    }

    public final void showUnlockedMessage(String str) {
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.setPremium(true);
        runOnUiThread(new p_2(this, str, 11));
    }

    public final void processPurchases(List<? extends Purchase> list) {
        for (Purchase purchase : list) {
            if (w_2.d("com.lormevio.whatsweb.premium_1", purchase.c().get(0)) && purchase.a() == 1) {
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    String token = purchase.b();
                    if (token != null) {
                        i2.a_2 params = new i2.a_2();
                        params.a = token;
                        BillingClient client = this.billingClient;
                        if (!(client == null || client == null)) {
                            client.a(params, this.acknowledgeListener);
                        }
                    } else {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                } else {
                    dismissLoading();
                    String string2 = getString(R.string.premium_unlocked);
                    w_2.g(string2, "getString(R.string.premium_unlocked)");
                    showUnlockedMessage(string2);
                }
            } else if (w_2.d("com.lormevio.whatsweb.premium_1", purchase.c().get(0)) && purchase.a() == 2) {
                dismissLoading();
                String string3 = getString(R.string.pending_purchase);
                w_2.g(string3, "getString(R.string.pending_purchase)");
                showMessage(string3);
            } else if (w_2.d("com.lormevio.whatsweb.premium_1", purchase.c().get(0)) && purchase.a() == 0) {
                dismissLoading();
                String string4 = getString(R.string.purchase_status_not_known);
                w_2.g(string4, "getString(R.string.purchase_status_not_known)");
                showMessage(string4);
            }
        }
    }
}
