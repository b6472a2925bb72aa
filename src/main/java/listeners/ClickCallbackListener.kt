package listeners

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A click that closes what it is given: case 1 a screen, case 3 a snackbar. */
class ClickCallbackListener(private val target: Any, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (case) {
            1 -> (target as Activity).finish()
            3 -> (target as Snackbar).dismiss()
        }
    }
}
