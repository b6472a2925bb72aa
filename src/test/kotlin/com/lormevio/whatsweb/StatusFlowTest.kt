/*
 * Checks the listing, saving and deleting of statuses against real files in statusesDir and
 * StatusPaths.savedStatusesDir. Before each test both folders are wiped and four files are written
 * with set modification times. The tests build loaders from a view model and read their LiveData
 * through names, which waits for a value published after observing starts. Then they compare file
 * names.
 */
package com.lormevio.whatsweb

import android.os.Looper
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import f4.DeleteSavedStatusAsync
import f4.GetAllSavedStatuses
import f4.GetAllStatuses
import f4.SaveStatusAsync
import f4.SaverGetAllStatuses
import f4.StatusPreviewViewModel
import f4.StatusSaverViewModel
import f4.statusesDir
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import statuses.StatusPaths
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StatusFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun fillTheStatusFolder() {
        // Wiping both folders keeps files from an earlier test out of the lists.
        statusesDir.deleteRecursively()
        StatusPaths.savedStatusesDir.deleteRecursively()
        statusesDir.mkdirs()
        // Times are seconds scaled to milliseconds, so new.png (3000) comes before clip.mp4 (2000)
        // and old.jpg (1000). The tests expect note.txt to be left out, although it is the newest.
        for ((name, time) in listOf("old.jpg" to 1_000L, "new.png" to 3_000L, "clip.mp4" to 2_000L, "note.txt" to 4_000L)) {
            File(statusesDir, name).apply { writeText(name) }.setLastModified(time * 1000)
        }
    }

    /** The names a status list holds once the load that observing it starts has been published. */
    private fun LiveData<out List<DocumentFile>>.names(): List<String?> {
        val end = System.currentTimeMillis() + 5000
        // A value held before observing is skipped by identity, so a stale list cannot end the
        // wait.
        val before = value
        var seen: List<DocumentFile>? = null
        val observer = androidx.lifecycle.Observer<List<DocumentFile>> { if (it !== before) seen = it }
        (this as LiveData<List<DocumentFile>>).observeForever(observer)
        // Polls for up to five seconds and idles the main looper so posted values reach the
        // observer. If none comes, seen stays null and the !! below throws.
        while (seen == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        removeObserver(observer)
        return seen!!.map { it.name }
    }

    @Test
    fun listsNewestFirstSavesAndDeletesAndBothListsReload() = runBlocking {
        val model = StatusPreviewViewModel(app)
        val statuses = GetAllStatuses(model)()
        assertEquals(listOf("new.png", "clip.mp4", "old.jpg"), statuses.names())
        val saved = GetAllSavedStatuses(model)()
        assertEquals(emptyList<String>(), saved.names())

        // Saving the newest status must reload the saved list with just that file, and the copy
        // keeps the source's content.
        assertTrue(SaveStatusAsync(model, statuses.value!!.first())())
        assertEquals(listOf("new.png"), saved.names())
        assertEquals("new.png", File(StatusPaths.savedStatusesDir, "new.png").readText())

        DeleteSavedStatusAsync(model, saved.value!!.first())()
        assertEquals(emptyList<String>(), saved.names())
        // names waits for a fresh value, so this checks that the status list also reloads after
        // the delete, still with its three files.
        assertEquals(3, statuses.names().size)
    }

    @Test
    fun aSourceThatCannotBeReadIsNotSaved() = runBlocking {
        val model = StatusPreviewViewModel(app)
        // The file never exists, so the save must report false and the status list, read through
        // the saver model's loader, stays unchanged.
        val missing = DocumentFile.fromFile(File(statusesDir, "gone.jpg"))
        assertFalse(SaveStatusAsync(model, missing)())
        assertEquals(listOf("new.png", "clip.mp4", "old.jpg"), SaverGetAllStatuses(StatusSaverViewModel(app))().names())
    }
}
