package dialogs

import android.content.DialogInterface

/** OK of the camera retry dialog: closes it, so the user takes the picture again. */
enum class CameraRetryListener : DialogInterface.OnClickListener {
    CAMERA_RETRY;

    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
