package statuses;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s_2;
import androidx.preference.u_2;

import collections.CollectionUtils;

import com.google.android.gms.internal.ads.ii_2;
import com.google.android.gms.internal.ads.o_2;

import continuations.DebugMetadata;
import continuations.SuspendLambda;

import core.Unit;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import coroutinestate.CoroutineSingletons;

import documents.StatusFile;

import functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.h1_2;
import kotlinx.coroutines.o0_2;

import runtime.NullChecks;

/**
 * Lists a directory's statuses newest first, skipping OTHER files. The object also serves as the
 * coroutine scope for its own loads.
 */
public final class StatusesLiveData extends LiveData<List<? extends StatusFile>> implements c0_2 {
    public final StatusFile statusDirectory;
    public h1_2 job;
    public List<StatusFile> statusList;

    public StatusesLiveData(StatusFile statusFile) {
        NullChecks.checkNotNullParameter(statusFile, "statusDirectory");
        this.statusDirectory = statusFile;
        // A job exists from construction, so m() has a context even before f runs.
        this.job = o_2.c();
        this.statusList = new ArrayList();
    }

    @Override // androidx.lifecycle.LiveData
    public final void f() {
        // Each call to f replaces the job that g handed to O with a fresh one and starts a reload.
        this.job = o_2.c();
        loadStatuses();
    }

    @Override // androidx.lifecycle.LiveData
    public final void g() {
        this.job.O(null);
    }

    public final void loadStatuses() {
        // Every call starts a new load in this scope, and the last load to finish decides the
        // published list.
        com.google.android.gms.internal.ads.ii_2.e(this, null, new LoadStatusesAction(null), 3);
    }

    @Override // kotlinx.coroutines.c0_2
    public final CoroutineContext m() {
        // Loads run under the current job combined with o0_2.b. Once the job is replaced, later
        // loads use the new one.
        return this.job.p(o0_2.b);
    }

    @DebugMetadata(c = "com.lormevio.whatsweb.status.StatusesLiveData$loadStatuses$1", f = "StatusesLiveData.kt", l = {}, m = "invokeSuspend")
    final class LoadStatusesAction extends SuspendLambda implements Function2 {

        LoadStatusesAction(Continuation<? super LoadStatusesAction> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new LoadStatusesAction((Continuation) continuation);
        }

        @Override // functions.Function2
        public final Object invoke(Object obj, Object obj2) {
            return ((LoadStatusesAction) (Object) create((c0_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            androidx.activity.o_2.o(obj);
            StatusesLiveData statusesLiveData = StatusesLiveData.this;
            // listFiles must not return null, or the check below throws and the load fails.
            StatusFile[] statusFiles = statusesLiveData.statusDirectory.listFiles();
            NullChecks.checkNotNullExpressionValue(statusFiles, "statusDirectory.listFiles()");
            ArrayList arrayList = new ArrayList();
            for (StatusFile statusFile : statusFiles) {
                NullChecks.checkNotNullExpressionValue(statusFile, "it");
                if (s_2.k(statusFile) != StatusType.OTHER) {
                    arrayList.add(statusFile);
                }
            }
            // Newest first
            List sortedStatuses = CollectionUtils.toMutableList((Collection) CollectionUtils.sortedWith(new StatusNameComparator(), arrayList));
            // The stored list and the list passed to h are the same instance.
            statusesLiveData.statusList = sortedStatuses;
            statusesLiveData.h(sortedStatuses);
            return Unit.INSTANCE;
        }

        public final class StatusNameComparator<T> implements Comparator<T> {
            @Override // java.util.Comparator
            public final int compare(T first, T second) {
                // The arguments are swapped so that later times sort first. For example, times 200
                // and 100 order the 200 file first.
                return u_2.r(((StatusFile) second).lastModified(), ((StatusFile) first).lastModified());
            }
        }
    }
}
