/*
 * Handles the answer to acknowledging the purchase: it closes the loading dialog, then shows the
 * unlocked message if the answer's a is 0, or else the error text followed by the answer's b.
 */
package x3

import com.lormevio.whatsweb.R
import com.talredor.iquitos.mainapp.ui.common.PurchasePremiumActivity
import i2.b_2
import i2.e_2

/** The store's answer to acknowledging the premium purchase. */
class c_2(private val activity: PurchasePremiumActivity, private val case: Int) : b_2 {
    override fun a(billingResult: e_2) {
        activity.dismissLoading()
        if (billingResult.a == 0) {
            activity.showUnlockedMessage(activity.getString(R.string.premium_unlocked))
        } else {
            activity.showMessage(activity.getString(R.string.error) + " " + billingResult.b)
        }
    }
}
