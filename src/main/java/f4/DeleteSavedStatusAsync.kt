/*
 * Asks the preview view model's statusStore to delete the given DocumentFile; call it from a
 * coroutine.
 */
package f4

import androidx.documentfile.provider.DocumentFile

class DeleteSavedStatusAsync(private val viewModel: StatusPreviewViewModel, private val status: DocumentFile) {
    suspend operator fun invoke() {
        viewModel.statusStore.deleteStatus(status)
    }
}
