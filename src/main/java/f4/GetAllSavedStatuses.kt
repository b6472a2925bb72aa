/*
 * Returns the preview view model's statusStore.getSavedStatuses() result, suspending until it
 * completes.
 */
package f4

class GetAllSavedStatuses(private val viewModel: StatusPreviewViewModel) {
    suspend operator fun invoke() = viewModel.statusStore.getSavedStatuses()
}
