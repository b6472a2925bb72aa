/*
 * Exercises the older web client screen in Robolectric: the start page and the bar that hides
 * itself, the microphone, camera and storage permission flows, switches stored for the next
 * screen, and the banner that premium removes. Each screen starts with window focus, and its
 * binding is read from a private field by reflection.
 */
package com.lormevio.whatsweb

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import com.talredor.iquitos.mainapp.ui.webview.WebViewPermissions
import appbinding.ActivityWebViewBinding
import com.talredor.iquitos.mainapp.ui.webview.WebViewActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import providers.WhatsAppUrlProvider
import settings.AppSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OldWebClientTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new screen; values that one screen stores stay in the preferences for the
     * next screen within the same test.
     */
    private fun start() = Robolectric.buildActivity(WebViewActivity::class.java).setup().windowFocusChanged(true)

    private val WebViewActivity.binding get() = WebViewActivity::class.java.getDeclaredField("binding")
        .apply { isAccessible = true }.get(this) as ActivityWebViewBinding

    @Test
    fun startsOnTheStartPageAndHidesTheBarAfterTwoSeconds() {
        val activity = start().get()
        assertEquals(WhatsAppUrlProvider.homeUrl, shadowOf(activity.binding.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.binding.actionBar.root.visibility)
        // Idling the main looper for 2500 ms runs the delayed hide, which the test expects within
        // two seconds of start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(View.INVISIBLE, activity.binding.actionBar.root.visibility)
    }

    @Test
    fun microphoneAndCameraAnswersShowTheRetryDialogOrAToast() {
        val activity = start().get()
        val chrome = shadowOf(activity.binding.webView).webChromeClient
        val cases = listOf(
            Triple(PermissionRequest.RESOURCE_AUDIO_CAPTURE, 0, "Retry the voice message"),
            Triple(PermissionRequest.RESOURCE_VIDEO_CAPTURE, 1, "Retry the camera")
        )
        for ((resource, code, retry) in cases) {
            for (granted in listOf(false, true)) {
                // The page's request is denied at once whatever the user answers; the runtime
                // permission is asked with request code 0 for the microphone and 1 for the camera.
                val request = PageRequest(resource).also { chrome.onPermissionRequest(it) }
                assertTrue(request.denied)
                assertEquals(code, shadowOf(activity).lastRequestedPermission.requestCode)
                activity.answerPermissions(granted)
                // A grant shows a dialog titled with a retry offer; a refusal shows a toast saying
                // why the permission is needed.
                if (granted) assertEquals(retry, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
                else assertEquals(if (code == 0) "The microphone permission is needed to send voice messages"
                    else "The camera permission is needed to take pictures", ShadowToast.getTextOfLatestToast())
            }
        }
        // Once answered, no pending request is kept for either resource.
        assertNull(WebViewPermissions.pendingAudio)
        assertNull(WebViewPermissions.pendingCamera)
    }

    @Test
    fun downloadWaitsForTheStoragePermission() {
        val activity = start().get()
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        for (granted in listOf(false, true)) {
            shadowOf(activity.binding.webView).downloadListener
                .onDownloadStart("https://web.whatsapp.com/f/a.pdf", "agent", null, "application/pdf", 1)
            // Each download asks for storage with request code 2; the refused one ends with a
            // toast and the granted one is enqueued, so two attempts leave one request.
            assertEquals(2, shadowOf(activity).lastRequestedPermission.requestCode)
            activity.answerPermissions(granted)
            if (!granted) assertEquals("The storage permission is needed to download files", ShadowToast.getTextOfLatestToast())
        }
        assertEquals(1, downloads.requestCount)
        assertNull(WebViewPermissions.pendingStorage)
    }

    @Test
    fun switchesAreStoredAndReappliedByTheNextScreen() {
        val first = start().get()
        // Clicking the keyboard switch toasts "Keyboard blocked" and stores keyboardBlocked as
        // false.
        first.binding.actionBar.keyboardSwitch.button.performClick()
        assertEquals("Keyboard blocked", ShadowToast.getTextOfLatestToast())
        first.binding.actionBar.fullscreenSwitch.button.performClick()
        first.binding.actionBar.darkModeSwitch.button.performClick()
        // Answering the last script's callback with null lets the screen go on to run
        // toggleDarkMode(true).
        shadowOf(first.binding.webView).lastEvaluatedJavascriptCallback.onReceiveValue(null)
        assertEquals("toggleDarkMode(true)", shadowOf(first.binding.webView).lastEvaluatedJavascript)
        assertFalse(AppSettings.keyboardBlocked)
        assertTrue(AppSettings.fullscreen)
        first.finish()

        val next = start().get()
        // The next screen reads the stored values back: focus blocked for descendants, the
        // keyboard switch off, the fullscreen switch on and the fullscreen system UI flag set.
        assertEquals(ViewGroup.FOCUS_BLOCK_DESCENDANTS, next.binding.rootLayout.descendantFocusability)
        assertFalse(next.binding.actionBar.keyboardSwitch.button.isActivated)
        assertTrue(next.binding.actionBar.fullscreenSwitch.button.isActivated)
        assertTrue(next.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
    }

    @Test
    fun bannerShowsUnlessPremium() {
        val free = start().get().binding.bannerInclude
        assertEquals(View.VISIBLE, free.bannerContainer.visibility)
        assertTrue(free.bannerAdView.loaded)
        // Setting premium before the next start makes that screen hide the banner container.
        AppSettings.premium = true
        assertEquals(View.GONE, start().get().binding.bannerInclude.bannerContainer.visibility)
    }
}
