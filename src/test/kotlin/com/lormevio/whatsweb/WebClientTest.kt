/*
 * Drives CustomWebViewActivity under Robolectric and checks how its web view and bars answer the
 * page and the user. Each test starts a fresh activity through start, which passes a messenger
 * extra only when one is given. Shadows of the web view, application and activity record loads,
 * history, reloads, permission requests, started activities and downloads. Tests then call the
 * activity's chrome client and listeners directly. PageRequest and PageFileInput play the page's
 * side, and answerPermissions plays the system's permission dialog.
 */
package com.lormevio.whatsweb

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import com.lormevio.whatsweb.app.ui.customwebview.CustomWebViewActivity
import model.MessengerApp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import providers.TelegramUrlProvider
import providers.WhatsAppUrlProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebClientTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A null messenger adds no extra, and the first test expects the activity then to fall back to
     * WhatsApp.
     */
    private fun start(messenger: MessengerApp? = null) = Robolectric.buildActivity(
        CustomWebViewActivity::class.java,
        Intent(app, CustomWebViewActivity::class.java).apply { messenger?.let { putExtra("selected_app_extra_arg", it) } }
    ).setup()

    /**
     * The chrome client the activity set on its web view, read through the shadow so tests can
     * call its callbacks.
     */
    private val CustomWebViewActivity.chrome get() = shadowOf(binding.webView).webChromeClient

    @Test
    fun startsOnTheChosenMessengersPageAndHidesTheBar() {
        for ((messenger, provider) in listOf(null to WhatsAppUrlProvider, MessengerApp.TELEGRAM to TelegramUrlProvider)) {
            val activity = start(messenger).get()
            assertEquals(provider.homeUrl, shadowOf(activity.binding.webView).lastLoadedUrl)
            assertEquals(provider.userAgent, activity.binding.webView.settings.userAgentString)
            assertEquals(View.VISIBLE, activity.binding.actionBar.root.visibility)
            // Moves the main looper's clock on by 2.5 s. The test expects the delayed hide to have
            // run by then, leaving only the show button visible.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
            assertEquals(View.INVISIBLE, activity.binding.actionBar.root.visibility)
            assertEquals(View.VISIBLE, activity.binding.actionBarShow.visibility)
        }
    }

    @Test
    fun backWalksThePageHistoryButLeavesFromHome() {
        val activity = start().get()
        val history = shadowOf(activity.binding.webView)
        // With home and then chat in the history, back returns to home and the activity stays
        // open. Once home is the current entry, back finishes the activity instead.
        history.pushEntryToHistory(WhatsAppUrlProvider.homeUrl)
        history.pushEntryToHistory("https://web.whatsapp.com/chat")
        activity.onBackPressed()
        assertEquals(WhatsAppUrlProvider.homeUrl, activity.binding.webView.url)
        assertFalse(activity.isFinishing)
        history.pushEntryToHistory("https://web.whatsapp.com/chat")
        history.pushEntryToHistory(WhatsAppUrlProvider.homeUrl)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun microphoneRequestIsGrantedWithThePermissionElseDeniedAndAsked() {
        val activity = start().get()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val allowed = PageRequest(PermissionRequest.RESOURCE_AUDIO_CAPTURE).also { activity.chrome.onPermissionRequest(it) }
        // With the permission held, the page is granted exactly the audio capture resource.
        assertEquals(listOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE), allowed.granted)

        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        // While the permission is refused, the page is denied and the activity asks for
        // RECORD_AUDIO. A refusal then leaves the page as it is, and an approval reloads it once.
        for (answer in listOf(false, true)) {
            val refused = PageRequest(PermissionRequest.RESOURCE_AUDIO_CAPTURE).also { activity.chrome.onPermissionRequest(it) }
            assertTrue(refused.denied)
            val asked = shadowOf(activity).lastRequestedPermission
            assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions)
            // Read before answering, so the comparison counts only the reload the answer causes.
            val reloads = shadowOf(activity.binding.webView).reloadInvocations
            activity.answerPermissions(answer)
            assertEquals(reloads + (if (answer) 1 else 0), shadowOf(activity.binding.webView).reloadInvocations)
        }
    }

    @Test
    fun requesterShowsTheRationaleOnceAndReportsAFailedLaunch() {
        val controller = start()
        val requester = controller.get().cameraPermissionRequester
        // With the rationale flag set, the first request only shows the rationale and asks
        // nothing. The second asks for the camera, and the rationale count stays at 1.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        var rationales = 0
        requester.onShowRationale = { rationales++ }
        requester.requestPermission()
        assertNull(shadowOf(controller.get()).lastRequestedPermission)
        requester.requestPermission()
        assertEquals(1, rationales)
        assertEquals(Manifest.permission.CAMERA, shadowOf(controller.get()).lastRequestedPermission.requestedPermissions[0])

        controller.get().answerPermissions(false)
        var errors = 0
        requester.onError = { errors++ }
        // After the denial, the activity is destroyed, and a further request must report one
        // error.
        controller.pause().stop().destroy()
        requester.requestPermission()
        assertEquals(1, errors)
    }

    @Test
    fun fileChooserGetsTheFileOrNullOnCancel() {
        val activity = start().get()
        // An OK result must hand the page an array holding that URI, and a cancel must hand it
        // null, so the callback is answered in both cases.
        for ((result, data) in listOf(Activity.RESULT_OK to Uri.parse("content://files/1"), Activity.RESULT_CANCELED to null)) {
            val received = mutableListOf<Array<Uri>?>()
            activity.chrome.onShowFileChooser(activity.binding.webView, ValueCallback { received.add(it) }, PageFileInput())
            val chooser = shadowOf(activity).nextStartedActivityForResult
            // Feeds the result back as if the chooser had returned, with no data intent on cancel.
            shadowOf(activity).receiveResult(chooser.intent, result, data?.let { Intent().setData(it) })
            assertEquals(listOf(data), received.map { it?.single() })
        }
    }

    @Test
    fun downloadIsEnqueuedOnceStorageIsAllowed() {
        val activity = start().get()
        // Storage is granted first, and the test expects the listener to enqueue the download, so
        // the manager shadow counts one request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(activity.binding.webView).downloadListener
            .onDownloadStart("https://web.whatsapp.com/f/report.pdf", "agent", "attachment; filename=report.pdf", "application/pdf", 10)
        val manager = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, manager.requestCount)
    }

    @Test
    fun appearanceIsKeptAndReappliedByTheNextScreen() {
        val first = start().get()
        // Fullscreen is turned on and the keyboard blocked in the first screen, and the next
        // screen must keep both.
        first.binding.actionBar.fullscreenItem.button.performClick()
        first.binding.actionBar.keyboardItem.button.performClick()
        assertEquals("Keyboard blocked", ShadowToast.getTextOfLatestToast())
        first.finish()

        // The next screen is given window focus before its kept settings are checked.
        val next = start().windowFocusChanged(true).get()
        assertTrue(next.state.fullscreen)
        assertTrue(next.binding.actionBar.fullscreenItem.button.isActivated)
        assertFalse(next.binding.actionBar.keyboardItem.button.isActivated)
        // The blocked keyboard shows as the container refusing focus to its children, while the
        // keyboard button is not activated.
        assertEquals(ViewGroup.FOCUS_BLOCK_DESCENDANTS, next.binding.webViewContainer.descendantFocusability)
        next.binding.actionBar.darkModeItem.button.performClick()
        // Dark mode is switched on the second screen and read back from its state.
        assertTrue(next.state.darkMode)
    }
}
