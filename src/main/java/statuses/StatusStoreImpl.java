package statuses;

import android.content.Context;

import androidx.preference.u_2;

import core.Lazy;
import core.LazyFactory;

import coroutines.Continuation;
import coroutines.SafeContinuation;

import coroutinestate.CoroutineSingletons;

import documents.SavedStatusIndex;
import documents.StatusFile;

import functions.Function0;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import runtime.Lambda;
import runtime.NullChecks;

import streams.StreamFiles;

/**
 * Copies statuses into savedStatusFile and exposes both the source list and the saved list as live
 * data.
 */
public final class StatusStoreImpl implements StatusStore {
    public final Context context;
    public final File savedStatusFile;
    public final StatusFile statusDirectory;
    public final SavedStatusIndex savedStatusRecords;
    /**
     * Each live-data object is built on first access and then shared by the getters and by every
     * reload below.
     */
    public final Lazy statusesLazy = LazyFactory.lazy(new StatusesProvider());
    public final Lazy savedStatusesLazy = LazyFactory.lazy(new SavedStatusesProvider());

    final class StatusesProvider extends Lambda implements Function0 {
        StatusesProvider() {
            super(0);
        }

        @Override // functions.Function0
        public final Object invoke() {
            return new StatusesLiveData(StatusStoreImpl.this.statusDirectory);
        }
    }

    final class SavedStatusesProvider extends Lambda implements Function0 {
        SavedStatusesProvider() {
            super(0);
        }

        @Override // functions.Function0
        public final Object invoke() {
            return new StatusesLiveData(StatusStoreImpl.this.savedStatusRecords);
        }
    }

    public StatusStoreImpl(Context context, StatusFile statusDirectory, File savedStatusFile) {
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(statusDirectory, "statusDirectory");
        NullChecks.checkNotNullParameter(savedStatusFile, "savedStatusFile");
        this.context = context;
        this.statusDirectory = statusDirectory;
        this.savedStatusFile = savedStatusFile;
        // The directory is created up front so that the index and the copied files have a place to
        // go.
        if (!savedStatusFile.exists()) {
            savedStatusFile.mkdirs();
        }
        this.savedStatusRecords = new SavedStatusIndex(savedStatusFile);
    }

    @Override
    public final StatusesLiveData get() {
        return (StatusesLiveData) this.statusesLazy.getValue();
    }

    @Override
    public final StatusesLiveData getSavedStatuses() {
        return (StatusesLiveData) this.savedStatusesLazy.getValue();
    }

    @Override
    public final Boolean isSaved(StatusFile statusFile) {
        // Deletes the given file, then reloads both lists. The return value is the result of the
        // delete.
        Boolean result = statusFile.delete();
        result.booleanValue();
        ((StatusesLiveData) this.statusesLazy.getValue()).loadStatuses();
        ((StatusesLiveData) this.savedStatusesLazy.getValue()).loadStatuses();
        return result;
    }

    @Override
    public final Object saveStatus(StatusFile statusFile, Continuation<? super Boolean> completion) {
        // The copy runs without suspending, so the continuation is normally resumed before
        // getResult and the value is returned directly.
        SafeContinuation continuation = new SafeContinuation(u_2.y(completion));
        try {
            // openInputStream can return null, and the close below checks for that.
            InputStream inputStreamOpenInputStream = this.context.getContentResolver().openInputStream(statusFile.getUri());
            try {
                File file = this.savedStatusFile;
                String name = statusFile.getName();
                // A null name throws NullPointerException, which the outer catch turns into false.
                NullChecks.checkNotNull(name);
                // The copy keeps the source's name and is placed inside the saved directory.
                StreamFiles.copyToFile(inputStreamOpenInputStream, new File(file, name));
                if (inputStreamOpenInputStream != null) {
                    inputStreamOpenInputStream.close();
                }
                ((StatusesLiveData) this.statusesLazy.getValue()).loadStatuses();
                ((StatusesLiveData) this.savedStatusesLazy.getValue()).loadStatuses();
                // Both lists were reloaded before this point, so the new copy shows up in either
                // view.
                continuation.resumeWith(Boolean.TRUE);
            } catch (Throwable error) {
                // On any failure the stream is still closed, and an error thrown by close is
                // attached as suppressed. The original error is then rethrown.
                try {
                    throw error;
                } finally {
                    if (inputStreamOpenInputStream != null) {
                        try {
                            inputStreamOpenInputStream.close();
                        } catch (Throwable suppressed) {
                            error.addSuppressed(suppressed);
                        }
                    }
                }
            }
        } catch (NullPointerException | IOException unused) {
            continuation.resumeWith(Boolean.FALSE);
        }
        Object result = continuation.getResult();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
