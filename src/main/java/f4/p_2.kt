package f4

import com.talredor.iquitos.mainapp.ui.common.PurchasePremiumActivity

/** Dismisses the purchase screen's loading dialog. */
class p_2(private val activity: PurchasePremiumActivity, private val case: Int) : Runnable {
    override fun run() = activity.loadingDialog.dismiss()
}
