/*
 * Live list of the image and video files in one directory, newest first. Becoming active creates a
 * new job and starts a reload on Dispatchers.IO; becoming inactive cancels that job. loadStatuses
 * can also be called from outside, as the store does after deleting or saving. Each run lists the
 * directory, filters the files by StatusTypes, sorts them and posts the result.
 */
package statuses;

import androidx.lifecycle.LiveData;
import kotlin.comparisons.ComparisonsKt;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;


import androidx.documentfile.provider.DocumentFile;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

public final class StatusesLiveData extends LiveData<List<? extends DocumentFile>> implements CoroutineScope {
    public final DocumentFile statusDirectory;
    /**
     * Replaced by onActive and cancelled by onInactive. Loads launched while it is cancelled never
     * run their body, so a reload requested with no active observers is skipped until the next
     * onActive.
     */
    public Job job;
    /**
     * Starts empty and is only replaced, after each completed load.
     */
    public List<DocumentFile> statusList;

    public StatusesLiveData(DocumentFile statusFile) {
        Intrinsics.checkNotNullParameter(statusFile, "statusDirectory");
        this.statusDirectory = statusFile;
        // A job exists from construction, getCoroutineContext() works even before onActive runs.
        this.job = JobKt.Job(null);
        this.statusList = new ArrayList();
    }

    @Override // androidx.lifecycle.LiveData
    protected final void onActive() {
        // Each call replaces the job that onInactive cancelled with a fresh one and starts a reload.
        this.job = JobKt.Job(null);
        loadStatuses();
    }

    @Override // androidx.lifecycle.LiveData
    protected final void onInactive() {
        this.job.cancel(null);
    }

    public final void loadStatuses() {
        // Returns at once; overlapping calls may run concurrently, each posting its own result.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadStatusesAction(null));
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        // Loads run under the current job on Dispatchers.IO. Once the job is replaced, later
        // loads use the new one.
        return this.job.plus(Dispatchers.getIO());
    }

    @DebugMetadata(c = "com.lormevio.whatsweb.status.StatusesLiveData$loadStatuses$1", f = "StatusesLiveData.kt", l = {}, m = "invokeSuspend")
    final class LoadStatusesAction extends SuspendLambda implements Function2<Object, Object, Object> {

        LoadStatusesAction(Continuation<? super LoadStatusesAction> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new LoadStatusesAction((Continuation) continuation);
        }

        @Override // functions.Function2
        public final Object invoke(Object obj, Object obj2) {
            return ((LoadStatusesAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the coroutine was resumed with a failure, before any work starts.
            kotlin.ResultKt.throwOnFailure(obj);
            StatusesLiveData statusesLiveData = StatusesLiveData.this;
            // The whole scan has no suspension point, so once started it runs to completion even
            // if the job is cancelled meanwhile.
            DocumentFile[] statusFiles = statusesLiveData.statusDirectory.listFiles();
            Intrinsics.checkNotNullExpressionValue(statusFiles, "statusDirectory.listFiles()");
            ArrayList arrayList = new ArrayList();
            for (DocumentFile statusFile : statusFiles) {
                Intrinsics.checkNotNullExpressionValue(statusFile, "it");
                // Only IMAGE and VIDEO pass; anything StatusTypes rates OTHER is left out of the
                // list.
                if (StatusTypes.of(statusFile) != StatusType.OTHER) {
                    arrayList.add(statusFile);
                }
            }
            // Newest first
            List sortedStatuses = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith(arrayList, new StatusNameComparator()));
            // The stored list and the list passed to postValue are the same instance.
            statusesLiveData.statusList = sortedStatuses;
            // postValue hands the list to the main thread; if several posts arrive before it runs,
            // only the latest is delivered.
            statusesLiveData.postValue(sortedStatuses);
            return Unit.INSTANCE;
        }

        public final class StatusNameComparator<T> implements Comparator<T> {
            @Override // java.util.Comparator
            public final int compare(T first, T second) {
                // Compares second against first, so a later lastModified sorts earlier: for times
                // 100 and 200, compare(100, 200) is positive, which puts 200 first.
                return ComparisonsKt.compareValues(((DocumentFile) second).lastModified(), ((DocumentFile) first).lastModified());
            }
        }
    }
}
