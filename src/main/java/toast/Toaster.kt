/*
 * Shows a short toast through the application context, so callers need no context of their own.
 */
package toast

import android.widget.Toast
import com.talredor.iquitos.core_ui.CoreUiInitProvider

object Toaster {
    @JvmStatic
    fun showToast(text: String) {
        Toast.makeText(CoreUiInitProvider.appContext, text, Toast.LENGTH_SHORT).show()
    }
}
