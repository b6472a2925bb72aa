package b5

import com.talredor.iquitos.mainapp.ui.common.PurchasePremiumActivity

/** Shows the purchase screen's loading dialog. */
class b_2(private val activity: PurchasePremiumActivity, private val case: Int) : Runnable {
    override fun run() = activity.loadingDialog.show()
}
