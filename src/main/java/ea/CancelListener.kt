package ea

import android.content.Context
import android.content.DialogInterface

/** Cancel of a dialog: closes it. */
class CancelListener(private val context: Context, private val case: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
