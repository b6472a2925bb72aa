package com.talredor.iquitos.mainapp.ui.common;

import com.lormevio.whatsweb.R;

import f7.q;

import i2.c_2;
import i2.e_2;

import ob.h0_2;

import p4.w_2;

import x.d_2;

public final class BillingSetupListener implements c_2 {

    public final PurchasePremiumActivity activity;

    public BillingSetupListener(PurchasePremiumActivity purchasePremiumActivity) {
        this.activity = purchasePremiumActivity;
    }

    @Override
    public void a(e_2 billingResult) {
        w_2.h(billingResult, "billingResult");
        if (billingResult.a == 0) {
            PurchasePremiumActivity purchasePremiumActivity = this.activity;
            d_2.j(q.q(purchasePremiumActivity), h0_2.b, 0, new ba.c_2(purchasePremiumActivity, (xa.d_2) null), 2, (Object) null);
            return;
        }
        PurchasePremiumActivity purchasePremiumActivity2 = this.activity;
        int i = PurchasePremiumActivity.NO_REQUEST_CODE;
        purchasePremiumActivity2.dismissLoading();
        PurchasePremiumActivity purchasePremiumActivity3 = this.activity;
        String string = purchasePremiumActivity3.getString(R.string.purchase_item_not_found);
        w_2.g(string, "getString(R.string.purchase_item_not_found)");
        purchasePremiumActivity3.showMessage(string);
    }

    @Override
    public void b() {
        PurchasePremiumActivity purchasePremiumActivity = this.activity;
        int i = PurchasePremiumActivity.NO_REQUEST_CODE;
        purchasePremiumActivity.dismissLoading();
    }
}
