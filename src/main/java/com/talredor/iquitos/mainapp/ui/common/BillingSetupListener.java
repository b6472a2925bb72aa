/*
 * Receives the billing client's setup callbacks for PurchasePremiumActivity and decides what the
 * screen does next. On a result code of 0 it starts the ba.c_2 coroutine on the IO dispatcher in
 * the activity's lifecycle scope, so that work is cancelled along with the activity. Any other
 * code, and the b callback, take down the loading dialog. A failed result also shows the
 * item-not-found message.
 */
package com.talredor.iquitos.mainapp.ui.common;

import com.lormevio.whatsweb.R;

import androidx.lifecycle.LifecycleOwnerKt;

import i2.c_2;
import i2.e_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;


public final class BillingSetupListener implements c_2 {

    public final PurchasePremiumActivity activity;

    public BillingSetupListener(PurchasePremiumActivity purchasePremiumActivity) {
        this.activity = purchasePremiumActivity;
    }

    @Override
    public void a(e_2 billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only code 0 continues; every other value is handled as a failure below.
        if (billingResult.a == 0) {
            PurchasePremiumActivity purchasePremiumActivity = this.activity;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(purchasePremiumActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ba.c_2(purchasePremiumActivity, (Continuation) null));
            return;
        }
        PurchasePremiumActivity purchasePremiumActivity2 = this.activity;
        int i = PurchasePremiumActivity.NO_REQUEST_CODE;
        purchasePremiumActivity2.dismissLoading();
        PurchasePremiumActivity purchasePremiumActivity3 = this.activity;
        String string = purchasePremiumActivity3.getString(R.string.purchase_item_not_found);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.purchase_item_not_found)");
        purchasePremiumActivity3.showMessage(string);
    }

    @Override
    public void b() {
        PurchasePremiumActivity purchasePremiumActivity = this.activity;
        int i = PurchasePremiumActivity.NO_REQUEST_CODE;
        purchasePremiumActivity.dismissLoading();
    }
}
