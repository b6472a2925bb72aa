package handlers

import android.content.DialogInterface

/** OK of the voice retry dialog: closes it, so the user records again. */
enum class RetryDialogListener : DialogInterface.OnClickListener {
    VOICE_RETRY;

    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
