package k4

import com.talredor.iquitos.mainapp.ui.common.PurchasePremiumActivity
import toast.Toaster

/** Premium is unlocked: says so and closes the purchase screen. */
class p_2(private val activity: PurchasePremiumActivity, private val text: String, private val case: Int) : Runnable {
    override fun run() {
        Toaster.showToast(text)
        activity.finish()
    }
}
