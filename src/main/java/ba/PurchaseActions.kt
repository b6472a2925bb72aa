package ba

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talredor.iquitos.mainapp.ui.common.PurchasePremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The purchase screen's buttons: case 0 buys premium, case 1 restores what the user owns. */
class a_2(private val activity: PurchasePremiumActivity, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.showLoading()
        when (case) {
            0 -> activity.initiatePurchase()
            1 -> activity.lifecycleScope.launch(Dispatchers.IO) { activity.processOwnedPurchases() }
        }
    }
}

/** Runs once billing has connected: processes the purchases the user owns already. */
class c_2(private val activity: PurchasePremiumActivity, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        activity.processOwnedPurchases()
        return Unit
    }
}

private fun PurchasePremiumActivity.processOwnedPurchases() {
    val owned = billingClient?.e("inapp")?.a
    if (owned.isNullOrEmpty()) dismissLoading() else processPurchases(owned)
}
