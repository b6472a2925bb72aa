/*
 * Exposes two StatusesLiveData lists, each created lazily on first use: one over the status
 * directory and one over the saved-status folder. Deleting or saving a file reloads both lists
 * afterwards, so observers see the change in either view. Saving copies the file's content through
 * the content resolver into the saved folder. It reports success as a Boolean through a
 * continuation that is resumed before the method returns.
 */
package statuses;

import android.content.Context;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;


import androidx.documentfile.provider.DocumentFile;

import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.io.FileUtils;

public final class StatusStoreImpl implements StatusStore {
    public final Context context;
    public final File savedStatusFile;
    public final DocumentFile statusDirectory;
    public final DocumentFile savedStatusRecords;
    /**
     * Created on the first call to get, deleteStatus or saveStatus; the same instance is returned
     * afterwards.
     */
    public final Lazy statusesLazy = LazyKt.lazy(new StatusesProvider());
    public final Lazy savedStatusesLazy = LazyKt.lazy(new SavedStatusesProvider());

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

    public StatusStoreImpl(Context context, DocumentFile statusDirectory, File savedStatusFile) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(statusDirectory, "statusDirectory");
        Intrinsics.checkNotNullParameter(savedStatusFile, "savedStatusFile");
        this.context = context;
        this.statusDirectory = statusDirectory;
        this.savedStatusFile = savedStatusFile;
        // Missing folders are requested through mkdirs before wrapping, so the saved list has a
        // directory to read.
        if (!savedStatusFile.exists()) {
            savedStatusFile.mkdirs();
        }
        this.savedStatusRecords = DocumentFile.fromFile(savedStatusFile);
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
    public final Boolean deleteStatus(DocumentFile statusFile) {
        // Both lists are reloaded whether or not the delete succeeded; the Boolean from delete is
        // returned unchanged.
        Boolean result = statusFile.delete();
        ((StatusesLiveData) this.statusesLazy.getValue()).loadStatuses();
        ((StatusesLiveData) this.savedStatusesLazy.getValue()).loadStatuses();
        return result;
    }

    @Override
    public final Object saveStatus(DocumentFile statusFile, Continuation<? super Boolean> completion) {
        // The continuation is resumed synchronously below, so getOrThrow returns the Boolean
        // itself rather than a suspension marker, and all the work runs on the calling thread.
        SafeContinuation continuation = new SafeContinuation(IntrinsicsKt.intercepted(completion));
        try {
            InputStream inputStreamOpenInputStream = this.context.getContentResolver().openInputStream(statusFile.getUri());
            try {
                File file = this.savedStatusFile;
                String name = statusFile.getName();
                // A file without a name throws NullPointerException here, which the outer catch
                // turns into FALSE.
                Intrinsics.checkNotNull(name);
                // The copy keeps the source file's name inside the saved folder.
                FileUtils.copyToFile(inputStreamOpenInputStream, new File(file, name));
                if (inputStreamOpenInputStream != null) {
                    inputStreamOpenInputStream.close();
                }
                ((StatusesLiveData) this.statusesLazy.getValue()).loadStatuses();
                ((StatusesLiveData) this.savedStatusesLazy.getValue()).loadStatuses();
                continuation.resumeWith(Boolean.TRUE);
            } catch (Throwable error) {
                // Rethrows after closing the stream and attaches any close failure as suppressed.
                // A rethrown IOException or NullPointerException then lands in the outer catch and
                // yields FALSE, while other errors escape saveStatus.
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
            // FileNotFoundException from openInputStream is an IOException, so a missing source
            // also ends here.
            continuation.resumeWith(Boolean.FALSE);
        }
        Object result = continuation.getOrThrow();
        return result;
    }
}
