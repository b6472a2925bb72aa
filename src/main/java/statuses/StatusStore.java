/*
 * Contract for the current and saved status lists as live data, for deleting a status file, and
 * for saving one through a suspending call.
 */
package statuses;

import kotlin.coroutines.Continuation;

import androidx.documentfile.provider.DocumentFile;

public interface StatusStore {
    public Boolean deleteStatus(DocumentFile statusFile);

    public Object saveStatus(DocumentFile statusFile, Continuation<? super Boolean> continuation);

    public StatusesLiveData getSavedStatuses();

    public StatusesLiveData get();
}
