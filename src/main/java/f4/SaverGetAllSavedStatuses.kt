/*
 * Runs the same saved-status query as GetAllSavedStatuses, but through StatusSaverViewModel's
 * statusStore.
 */
package f4

class SaverGetAllSavedStatuses(private val viewModel: StatusSaverViewModel) {
    suspend operator fun invoke() = viewModel.statusStore.getSavedStatuses()
}
