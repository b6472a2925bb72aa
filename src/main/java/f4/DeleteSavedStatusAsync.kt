package f4

import androidx.documentfile.provider.DocumentFile as StatusFile

/**
 * Binds one status to this view model's store at construction; invoke only from a coroutine.
 */
class DeleteSavedStatusAsync(private val viewModel: StatusPreviewViewModel, private val status: StatusFile) {
    suspend operator fun invoke() {
        viewModel.statusStore.deleteStatus(status)
    }
}
