package clicklisteners

import android.view.View
import com.lormevio.whatsweb.R
import com.talredor.iquitos.mainapp.DebugActivity
import settings.AppSettings
import toast.Toaster

/** The debug screen's primary button: shows what the settings hold (premium or not, the code). */
class DebugActivityViewClickListener(private val activity: DebugActivity, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        Toaster.showToast(activity.getString(R.string.debug_state, AppSettings.premium.toString(), AppSettings.code()))
    }
}
