package f4

import androidx.documentfile.provider.DocumentFile as StatusFile

/**
 * Every invoke passes the same status fixed at construction to saveStatus.
 */
class SaveStatusAsync(private val viewModel: StatusPreviewViewModel, private val status: StatusFile) {
    suspend operator fun invoke() = viewModel.statusStore.saveStatus(status)
}
