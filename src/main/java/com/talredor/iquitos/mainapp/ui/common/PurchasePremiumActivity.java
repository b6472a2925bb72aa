/*
 * Drives the premium purchase screen. It sets up a billing client, queries the single premium
 * in-app product, receives purchase updates and unlocks premium once a matching purchase is found.
 * onCreate launches the client setup on the IO dispatcher and shows the loading dialog,
 * BillingSetupListener reacts to the connection, and initiatePurchase runs the product query.
 * Purchase results arrive in d, which hands lists to processPurchases; there the purchase state
 * decides between acknowledging, unlocking, or a pending or unknown-status message. The
 * billingClient field is shared by all these steps and stays null until the setup coroutine has
 * run.
 */
package com.talredor.iquitos.mainapp.ui.common;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.lormevio.whatsweb.R;

import appbinding.ActivityPurchasePremiumBinding;

import dialog.LoadingDialog;

import androidx.lifecycle.LifecycleOwnerKt;

import i2.b_2;
import i2.e_2;
import i2.g_2;

import java.util.ArrayList;
import java.util.List;

import k4.p_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

import settings.AppSettings;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PurchasePremiumActivity extends BaseActivity implements g_2 {

    public static final int NO_REQUEST_CODE = 0;

    public ActivityPurchasePremiumBinding binding;
    public LoadingDialog loadingDialog;
    public BillingClient billingClient;
    /**
     * Passed with the purchase token to client.a in processPurchases, for purchases not yet marked
     * acknowledged.
     */
    public b_2 acknowledgeListener = new x3.c_2(this, 13);

    public final void showMessage(String str) {
        // Callers include billing callbacks and IO coroutines, so the work is handed to
        // runOnUiThread. It is skipped once the activity is finishing or destroyed.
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
        // Clears translucent status and lets the window draw the system bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        logging.AnalyticsKt.logEvent(getAnalytics(), "PurchasePremiumActivity_onCreate", null, null, null);
        this.binding.primaryButton.setOnClickListener(new ba.a_2(this, 0));
        this.binding.secondaryButton.setOnClickListener(new x9.k_2(this, 1));
        this.binding.tertiaryButton.setOnClickListener(new ba.a_2(this, 1));
        // Creates the billing client and connects it in the background.
        @DebugMetadata(c = "com.talredor.iquitos.mainapp.ui.common.PurchasePremiumActivity$onCreate$5", f = "PurchasePremiumActivity.kt", l = {}, m = "invokeSuspend")
        final class SetupBillingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
            public SetupBillingLambda(Continuation<? super SetupBillingLambda> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new SetupBillingLambda((Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                try {
                    ResultKt.throwOnFailure(result);
                    PurchasePremiumActivity context = PurchasePremiumActivity.this;
                    PurchasePremiumActivity listener = PurchasePremiumActivity.this;
                    if (context == null) {
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                    if (listener == null) {
                        throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                    }
                    // The activity is both the Context and the listener for purchase updates, so
                    // later purchase results come back to d.
                    context.billingClient = new BillingClientImpl(null, true, context, listener);
                    PurchasePremiumActivity activity = PurchasePremiumActivity.this;
                    BillingClient client = activity.billingClient;
                    if (client != null) {
                        // Connection results go to BillingSetupListener, which continues the flow
                        // or dismisses loading.
                        client.g(new BillingSetupListener(activity));
                    }
                    return Unit.INSTANCE;
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                SetupBillingLambda lambda = new SetupBillingLambda(completion);
                Unit unit = Unit.INSTANCE;
                // invoke builds a fresh lambda and calls invokeSuspend directly with Unit,
                // returning Unit.
                lambda.invokeSuspend(unit);
                return unit;
            }

            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // Rethrows any Throwable unchanged. The generic cast lets checked exceptions pass
                // without being declared.
                throw (T) thrown;
            }
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetupBillingLambda(null));
        // Runs right after the launch, so the dialog is requested while setup may still be in
        // progress. It comes down on setup failure, on the b callback, or on a final purchase
        // outcome.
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
            // Called only when setup created a client; the field stays null if the setup coroutine
            // never ran.
            client.b();
        }
    }

    public final Job initiatePurchase() {
        // Queries the details of the premium in-app product.
        @DebugMetadata(c = "com.talredor.iquitos.mainapp.ui.common.PurchasePremiumActivity$initiatePurchase$1", f = "PurchasePremiumActivity.kt", l = {}, m = "invokeSuspend")
        final class QuerySkuDetailsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
            public QuerySkuDetailsLambda(Continuation<? super QuerySkuDetailsLambda> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new QuerySkuDetailsLambda((Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                ArrayList list = new ArrayList<>();
                // The query names one product id, the same id that processPurchases compares
                // against.
                list.add("com.lormevio.whatsweb.premium_1");
                ArrayList skus = new ArrayList<>(list);
                PurchasePremiumActivity activity = PurchasePremiumActivity.this;
                BillingClient client = activity.billingClient;
                // If setup has not yet assigned billingClient, the query is skipped and nothing
                // reports back.
                if (client != null) {
                    i2.h_2 params = new i2.h_2();
                    params.a = "inapp";
                    params.b = skus;
                    client.f(params, new x9.y(activity, 1));
                }
                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                QuerySkuDetailsLambda lambda = new QuerySkuDetailsLambda(completion);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
        // Returns the launched Job so callers can track or cancel the query.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new QuerySkuDetailsLambda(null));
    }

    @Override
    public void d(e_2 billingResult, List<Purchase> list) {
        Purchase.PurchasesResult purchasesResult;
        Unit unit;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.a;
        // Code 0 with a null list does not match here. It falls to the final branch, which shows
        // the generic error with billingResult.b.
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
            // When there is no client or no purchase list, unit stays null and the loading dialog
            // is removed so the screen does not stay blocked.
            List<Purchase> purchases = purchasesResult == null ? null : purchasesResult.a;
            if (purchases != null) {
                processPurchases(purchases);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                dismissLoading();
            }
        } else if (responseCode == 1) {
            dismissLoading();
            String string = getString(R.string.purchase_canceled);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.purchase_canceled)");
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
        // The premium flag is stored before the message is posted. Unlike the other UI helpers,
        // this runs even while the activity is finishing.
        appSettings.setPremium(true);
        runOnUiThread(new p_2(this, str, 11));
    }

    public final void processPurchases(List<? extends Purchase> list) {
        for (Purchase purchase : list) {
            // Only the first product id of each purchase is compared, so c() must return a
            // non-empty list. Purchases for other products, or in states other than 0, 1 and 2,
            // are skipped without any message.
            if (Intrinsics.areEqual("com.lormevio.whatsweb.premium_1", purchase.c().get(0)) && purchase.a() == 1) {
                // A missing acknowledged key defaults to true, so such a purchase is treated as
                // already acknowledged and unlocked right away.
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    String token = purchase.b();
                    if (token != null) {
                        i2.a_2 params = new i2.a_2();
                        params.a = token;
                        BillingClient client = this.billingClient;
                        if (!(client == null || client == null)) {
                            // The loading dialog is left up here; the outcome of this call goes to
                            // acknowledgeListener.
                            client.a(params, this.acknowledgeListener);
                        }
                    } else {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                } else {
                    dismissLoading();
                    String string2 = getString(R.string.premium_unlocked);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.premium_unlocked)");
                    showUnlockedMessage(string2);
                }
            } else if (Intrinsics.areEqual("com.lormevio.whatsweb.premium_1", purchase.c().get(0)) && purchase.a() == 2) {
                dismissLoading();
                String string3 = getString(R.string.pending_purchase);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.pending_purchase)");
                showMessage(string3);
            } else if (Intrinsics.areEqual("com.lormevio.whatsweb.premium_1", purchase.c().get(0)) && purchase.a() == 0) {
                dismissLoading();
                String string4 = getString(R.string.purchase_status_not_known);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.purchase_status_not_known)");
                showMessage(string4);
            }
        }
    }
}
