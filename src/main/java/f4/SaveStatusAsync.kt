package f4

import t0.StatusFile

/**
 * Every invoke passes the same status fixed at construction to saveStatus.
 */
class SaveStatusAsync(private val viewModel: StatusPreviewViewModel, private val status: StatusFile) {
    suspend operator fun invoke() = viewModel.statusStore.saveStatus(status)
}
