/*
 * Shows a messenger web client, chosen by an intent extra, in a custom web view, with a top action
 * bar for reload, fullscreen, dark mode, keyboard blocking and home. onCreate creates the
 * permission requesters, the binding and the AppearanceState, then configures the web view and
 * wires the buttons. The web view reports back presses, microphone and camera requests and file
 * chooser requests through the listener interface. The chooser's result comes back in
 * onActivityResult and goes to the callback stored on the web view. AppearanceState holds the
 * three appearance flags; its apply methods update the window, web view and button highlights, and
 * invalidateChangeableStates reapplies them after recreation and on focus gain.
 */
package com.lormevio.whatsweb.app.ui.customwebview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.lormevio.whatsweb.R
import permissions.dispatcher.PermissionUtils
import com.telriro.permissions.PermissionRequester
import appbinding.ActivityCustomWebViewBinding
import helper.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.MessengerApp
import provider.UrlProvider
import providers.TelegramUrlProvider
import providers.WhatsAppUrlProvider
import util.AppPreferences
import util.FileDownloader
import util.WebConfig
import anim.ViewAnimator.animateVisibility
import toast.Toaster

/**
 * Implements the web view's action listener so that back, media permission and file chooser
 * requests from the page are handled by this activity.
 */
class CustomWebViewActivity : AppCompatActivity(),
    CustomWebView.OnWhatsWebViewActionListener {

    // region Companion

    companion object {
        /**
         * Matched in onActivityResult to pick out the file chooser's result from any other
         * activity result.
         */
        private const val FILE_CHOOSER_REQUEST_CODE = 4321
    }

    // endregion

    // region Binding

    lateinit var binding: ActivityCustomWebViewBinding

    // endregion

    // region Variables

    var savedTimestamp = 0L
    /**
     * savedTimestamp and savedTouchY are overwritten by the web view's touch listener on every
     * ACTION_DOWN.
     */
    var savedTouchY = 0f
    /**
     * Created in onCreate after setContentView, because its apply methods use binding; reading it
     * earlier throws.
     */
    lateinit var state: AppearanceState
    /**
     * Pending auto-hide coroutine. showActionBar cancels it each time, so an older delay cannot
     * hide a bar that was just shown again.
     */
    var actionBarJob: Job? = null

    // endregion

    // region UrlProvider

    val urlProvider: UrlProvider by lazy {
        // A missing extra, or one that is not a MessengerApp, falls back to WhatsApp. Being lazy,
        // this runs on first use in onCreate.
        val app = (intent.getSerializableExtra("selected_app_extra_arg") as? MessengerApp)
            ?: MessengerApp.WHATSAPP
        // The when has no else branch, so any new MessengerApp value needs its own branch here
        // before the code compiles.
        when (app) {
            MessengerApp.WHATSAPP -> WhatsAppUrlProvider
            MessengerApp.TELEGRAM -> TelegramUrlProvider
        }
    }

    // endregion

    // region Permissions

    lateinit var storagePermissionRequester: PermissionRequester
    val storagePermission: String = Manifest.permission.WRITE_EXTERNAL_STORAGE

    lateinit var cameraPermissionRequester: PermissionRequester
    val cameraPermission: String = Manifest.permission.CAMERA

    lateinit var audioPermissionRequester: PermissionRequester
    val audioPermission: String = Manifest.permission.RECORD_AUDIO

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three requesters exist before the web view is configured, because the download and
        // media callbacks use them.
        storagePermissionRequester = PermissionRequester(this, storagePermission)
        cameraPermissionRequester = PermissionRequester(this, cameraPermission)
        audioPermissionRequester = PermissionRequester(this, audioPermission)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_web_view)

        // ADJUST_RESIZE shrinks the window while the soft keyboard is open, so the page's input
        // field stays visible above it.
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        state = AppearanceState()

        // Configure webView
        val webView = binding.webView
        // The initial dark flag is handed to the web view before any page loads.
        webView.darkModeEnabled = state.darkMode
        webView.setUrlProvider(urlProvider)
        WebConfig.userAgent = urlProvider.userAgent
        // A download starts only once storage permission is granted. The denial callback is empty,
        // so a refused download is dropped without a message.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, _ ->
            ActivityHelper.requestPermission(
                this,
                storagePermissionRequester,
                {
                    FileDownloader.download(
                        this,
                        url,
                        userAgent,
                        contentDisposition,
                        mimetype
                    )
                },
                {}
            )
        }
        webView.setOnWhatsWebViewActionListener(this)
        // Returning false leaves the event unconsumed, so the web view still scrolls and handles
        // clicks.
        webView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                savedTimestamp = event.eventTime
                savedTouchY = event.y
            }
            false
        }
        // After recreation, the page comes from restoreState in onRestoreInstanceState instead of
        // reloading the start page.
        if (savedInstanceState == null) {
            webView.loadStartPage()
        }

        // Buttons
        binding.actionBar.reloadItem.button.setOnClickListener {
            binding.webView.reload()
        }
        binding.actionBar.fullscreenItem.button.setOnClickListener {
            // Each toggle passes the inverse of the current flag; the apply methods store the new
            // value and update the button highlight.
            state.applyFullscreen(!state.fullscreen)
        }
        binding.actionBar.darkModeItem.button.setOnClickListener {
            state.applyDarkMode(!state.darkMode)
        }
        binding.actionBar.keyboardItem.button.setOnClickListener {
            state.applyKeyboardEnabled(!state.keyboardEnabled)
        }
        binding.actionBar.homeItem.button.setOnClickListener {
            binding.webView.loadStartPage()
        }
        // Closing goes through onBackPressed, so it first steps back through the web history.
        binding.actionBar.closeButton.setOnClickListener {
            onBackPressed()
        }
        binding.actionBarShow.setOnClickListener {
            state.setActionBarVisible(true)
        }
        binding.actionBarHide.setOnClickListener {
            state.setActionBarVisible(false)
        }

        if (savedInstanceState == null) {
            // On a fresh start the bar is shown and then hides itself after 2000 ms.
            showActionBar(hideDelay = 2000L)
        } else {
            // Posted to the main dispatcher, so the saved flags are reapplied after onCreate
            // returns.
            lifecycleScope.launch(Dispatchers.Main) {
                invalidateChangeableStates()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume and pause to the web view.
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (state.fullscreen) {
                // Fullscreen is reapplied on every focus gain because the immersive flags can be
                // cleared while the window is away.
                state.applyFullscreen(true)
            }
            invalidateChangeableStates()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The web view's state goes into the activity's bundle and is read back in
        // onRestoreInstanceState.
        binding.webView.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        binding.webView.restoreState(savedInstanceState)
    }

    override fun onBackPressed() {
        val webView = binding.webView
        // Back steps through history only until the home URL is reached. From there, or with no
        // history, the activity itself handles back.
        if (webView.canGoBack() && webView.url != urlProvider.homeUrl) {
            webView.goBack()
        } else {
            // ActivityHelper is told before the default handling finishes the activity.
            ActivityHelper.onActivityBackPressed(this)
            super.onBackPressed()
        }
    }

    // endregion

    // region CustomWebViewListener

    override fun onBackRequested() {
        // A back request from the page follows the same rules as the hardware back button.
        onBackPressed()
    }

    override fun onUriReceived(uriString: String) {
    }

    override fun onAudioPermissionRequest(request: PermissionRequest) {
        // Only audio capture is granted. Without the permission the page's request is denied, and
        // the system permission is asked for; granting it reloads the page so the page asks again
        // and reaches the grant branch.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            request.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
        } else {
            request.deny()
            ActivityHelper.requestPermission(
                this,
                audioPermissionRequester,
                { binding.webView.reload() },
                {}
            )
        }
    }

    override fun onCameraPermissionRequest(request: PermissionRequest) {
        // Same flow as the audio request, for video capture.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA)) {
            request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        } else {
            request.deny()
            ActivityHelper.requestPermission(
                this,
                cameraPermissionRequester,
                { binding.webView.reload() },
                {}
            )
        }
    }

    override fun onShowFileChooser(fileChooserParams: WebChromeClient.FileChooserParams) {
        // ActivityHelper is notified before the external chooser activity starts.
        ActivityHelper.onStartExternalActivity()

        startActivityForResult(
            fileChooserParams.createIntent(),
            FILE_CHOOSER_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val webView = binding.webView
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // With no stored callback there is nothing to answer. Otherwise, a cancelled result or
            // a missing URI sends null, and a picked file sends only the single data URI.
            val callback = webView.fileChooserData?.filePathCallback ?: return
            val uri = data?.data
            if (resultCode != RESULT_CANCELED && uri != null) {
                callback.onReceiveValue(arrayOf(uri))
            } else {
                callback.onReceiveValue(null)
            }
        }
    }

    // endregion

    // region ActionBar

    fun showActionBar(animDuration: Long = 300L, hideDelay: Long = 0L) {
        // Shows the bar and its hide button, hides the show button, and cancels any pending
        // auto-hide. A hideDelay of 0 keeps the bar visible.
        animateVisibility(binding.actionBar.root, View.VISIBLE, Gravity.TOP, animDuration)
        animateVisibility(binding.actionBarHide, View.VISIBLE, Gravity.TOP, animDuration)
        animateVisibility(binding.actionBarShow, View.INVISIBLE, Gravity.TOP, animDuration)
        actionBarJob?.cancel()
        actionBarJob = null

        // Hides the action bar again after the given delay
        if (hideDelay != 0L) {
            // Runs in lifecycleScope, so the delayed hide is cancelled with the activity.
            actionBarJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(hideDelay)
                hideActionBar(animDuration)
            }
        }
    }

    /**
     * Mirrors showActionBar but leaves actionBarJob untouched.
     */
    fun hideActionBar(animDuration: Long) {
        animateVisibility(binding.actionBar.root, View.INVISIBLE, Gravity.TOP, animDuration)
        animateVisibility(binding.actionBarHide, View.INVISIBLE, Gravity.TOP, animDuration)
        animateVisibility(binding.actionBarShow, View.VISIBLE, Gravity.TOP, animDuration)
    }

    // endregion

    // region Appearance

    private fun invalidateChangeableStates() {
        // Re-apply the stored appearance in order to update the UI
        state.applyKeyboardEnabled(state.keyboardEnabled)
        // Each apply call writes the stored flag back through the same path as a button press,
        // refreshing the window, web view and button highlights.
        state.applyFullscreen(state.fullscreen)
        state.applyDarkMode(state.darkMode)
    }

    /**
     * An inner class so that it can reach the activity's delegate, resources, window and binding.
     */
    inner class AppearanceState {
        /**
         * keyboardEnabled and fullscreen start from the stored preferences.
         */
        var keyboardEnabled: Boolean = AppPreferences.keyboardEnabled
        var fullscreen: Boolean = AppPreferences.fullscreen
        var darkMode: Boolean

        init {
            // The theme "dark" gives true, "system_default" follows the night bit of the current
            // configuration, and any other value gives false.
            val darkTheme = when (AppPreferences.theme) {
                "dark" -> true
                "system_default" ->
                    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                            Configuration.UI_MODE_NIGHT_YES
                else -> false
            }
            // An explicit local night mode wins over the stored theme
            val localNightMode = delegate.localNightMode
            // A local night mode of YES or NO overrides the theme; any other mode falls back to
            // it. For example, theme "dark" with a local mode of NO gives darkMode false.
            darkMode = if (localNightMode in arrayOf(
                    AppCompatDelegate.MODE_NIGHT_YES,
                    AppCompatDelegate.MODE_NIGHT_NO
                )
            ) {
                localNightMode == AppCompatDelegate.MODE_NIGHT_YES
            } else {
                darkTheme
            }
        }

        fun setActionBarVisible(visible: Boolean) {
            if (visible) {
                showActionBar()
            } else {
                hideActionBar(300L)
            }
        }

        fun applyDarkMode(enabled: Boolean) {
            val mode = if (enabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            // Changing AppCompat's local night mode can recreate the activity. darkMode itself is
            // not written to AppPreferences.
            delegate.localNightMode = mode
            darkMode = enabled
            binding.webView.applyDarkMode(enabled)
            binding.actionBar.darkModeItem.setActive(darkMode)
        }

        fun applyFullscreen(enabled: Boolean) {
            fullscreen = enabled
            if (enabled) {
                // Hides the status and navigation bars in non-sticky immersive mode, while
                // SYSTEM_UI_FLAG_VISIBLE clears every flag.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }

            // Persist appearance state
            AppPreferences.fullscreen = fullscreen
            binding.actionBar.fullscreenItem.setActive(fullscreen)
        }

        fun applyKeyboardEnabled(enabled: Boolean) {
            keyboardEnabled = enabled
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val container = binding.webViewContainer
            if (enabled) {
                // Unblock only when focus is currently blocked
                if (container.descendantFocusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                    // Focus is unblocked only when it was blocked, so reapplying an enabled
                    // keyboard from invalidateChangeableStates shows no toast.
                    container.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                    Toaster.showToast(getString(R.string.keyboard_unblocked))
                }
            } else {
                // Blocking descendant focus keeps the page's inputs from taking focus and opening
                // the keyboard. The message shows only when focus was not blocked already.
                if (container.descendantFocusability != ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                    container.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    Toaster.showToast(getString(R.string.keyboard_blocked))
                }
                // Take the focus away from the text input and hide the soft keyboard
                container.requestFocus()
                inputMethodManager.hideSoftInputFromWindow(container.windowToken, 0)
            }

            // Persist appearance state
            AppPreferences.keyboardEnabled = keyboardEnabled
            // The keyboard button's highlight follows the stored flag.
            binding.actionBar.keyboardItem.setActive(keyboardEnabled)
        }
    }

    // endregion
}
