package ca

import android.content.DialogInterface
import android.widget.EditText
import settings.AppSettings

/** OK of the settings screen's code dialog: stores the number typed as the code; anything else is ignored. */
class EditTextOkListener(private val input: EditText, private val case: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        input.text.toString().trim().toIntOrNull()?.let { AppSettings.setCode(it) }
    }
}
