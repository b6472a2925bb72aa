package x9

import android.view.View
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.lormevio.whatsweb.R
import com.talredor.iquitos.mainapp.ui.common.PurchasePremiumActivity
import i2.e_2
import toast.Toaster

/** Shows a message as a toast. */
class p_2(private val text: String, private val case: Int) : Runnable {
    override fun run() = Toaster.showToast(text)
}

/** The purchase screen's secondary button: closes the screen. */
class k_2(private val activity: PurchasePremiumActivity, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) = activity.finish()
}

/** The premium product's details: starts buying it, or says it was not found. */
class y(private val activity: PurchasePremiumActivity, private val case: Int) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(billingResult: e_2, skuDetailsList: List<SkuDetails>?) {
        val client = activity.billingClient
        if (billingResult.a == 0 && !skuDetailsList.isNullOrEmpty() && client != null) {
            client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList[0]).build())
        } else {
            activity.dismissLoading()
            activity.showMessage(activity.getString(R.string.purchase_item_not_found))
        }
    }
}
