/*
 * Runs the same query as GetAllStatuses, but through StatusSaverViewModel's statusStore.
 */
package f4

class SaverGetAllStatuses(private val viewModel: StatusSaverViewModel) {
    suspend operator fun invoke() = viewModel.statusStore.get()
}
