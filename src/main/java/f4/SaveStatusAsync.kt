/*
 * Passes the given DocumentFile to the preview view model's statusStore.saveStatus and returns its
 * result.
 */
package f4

import androidx.documentfile.provider.DocumentFile

class SaveStatusAsync(private val viewModel: StatusPreviewViewModel, private val status: DocumentFile) {
    suspend operator fun invoke() = viewModel.statusStore.saveStatus(status)
}
