/*
 * Runs a static initializer that constructs an Api.ClientKey, an AccountTransferComponent and two
 * zzao instances, keeping no reference to any of them.
 */
package com.google.android.gms.auth.api.accounttransfer;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzao;

import transfer.AccountTransferComponent;

public final class AccountTransfer {
    static {
        new Api.ClientKey<>();
        new AccountTransferComponent();

        new zzao();

        new zzao();
    }

    /**
     * The private constructor means the class is never instantiated.
     */
    private AccountTransfer() {
    }
}
