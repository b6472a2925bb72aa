/*
 * Returns whatever the preview view model's statusStore.get() yields, as a suspending call.
 */
package f4

class GetAllStatuses(private val viewModel: StatusPreviewViewModel) {
    suspend operator fun invoke() = viewModel.statusStore.get()
}
