package f4

import android.app.Application
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import statuses.StatusPaths
import statuses.StatusStore
import statuses.StatusStoreImpl
import java.io.File

/** The messenger's status media folder. */
val statusesDir = File(StatusPaths.whatsAppDir, "Media/.Statuses")

/** The store of the current statuses and their saved copies. */
fun newStatusStore(application: Application): StatusStore =
    StatusStoreImpl(application, DocumentFile.fromFile(statusesDir), StatusPaths.savedStatusesDir)

/** The status preview screen's model. */
class StatusPreviewViewModel(application: Application) : AndroidViewModel(application) {
    val statusStore = newStatusStore(application)
}

/** The status saver screen's model. */
class StatusSaverViewModel(application: Application) : AndroidViewModel(application) {
    val statusStore = newStatusStore(application)
}
