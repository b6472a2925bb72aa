package statuses;

import coroutines.Continuation;

import documents.StatusFile;

/**
 * Access to the current statuses and to their saved copies.
 */
public interface StatusStore {
    public Boolean isSaved(StatusFile statusFile);

    /**
     * Completes with true after a successful copy and false on failure.
     */
    public Object saveStatus(StatusFile statusFile, Continuation<? super Boolean> continuation);

    public StatusesLiveData getSavedStatuses();

    public StatusesLiveData get();
}
