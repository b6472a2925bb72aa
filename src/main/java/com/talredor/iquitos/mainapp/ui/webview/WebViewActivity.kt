/*
 * Hosts a web page in a WhatsWebView and wraps it in an animated action bar with switches for
 * fullscreen, dark mode and keyboard blocking. onCreate inflates the binding first and then builds
 * UiState, whose setters act on that binding, on the window and on the page, and write fullscreen
 * and keyboard choices back to AppSettings. The page asks for files, microphone and camera through
 * the WebViewActionListener callbacks. Missing runtime permissions are requested with codes 0 and
 * 1, and the answers come back in onRequestPermissionsResult through pending callbacks kept in
 * WebViewPermissions. WebView history is saved and restored with the activity state, so the first
 * page loads only on a fresh start.
 */
package com.talredor.iquitos.mainapp.ui.webview

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import anim.ViewAnimator
import base.BannerViews
import base.BaseActivity
import base.WebTouchListener
import appbinding.ActivityWebViewBinding as WebViewBinding
import callbacks.AudioPermissionCallback
import callbacks.DownloadHandler
import callbacks.EvaluateCallback
import callbacks.PermissionRequestCallback
import com.lormevio.whatsweb.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import dialogs.CameraRetryListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import handlers.PlayServicesCallback
import handlers.RetryDialogListener
import keys.StringKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.ClickCallbackListener
import settings.AppSettings
import toast.Toaster
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

class WebViewActivity : BaseActivity(), WhatsWebView.WebViewActionListener {
    override val hostUrlKey: String = StringKeys.getKey(4)

    override val hostNameKey: String = StringKeys.getName(3)

    var lastEventTime: Long = 0
    var swipeDistance = 0f

    private lateinit var binding: WebViewBinding
    private lateinit var uiState: UiState
    private var actionBarJob: Job? = null

    companion object {

        /**
         * With useSnackBar left at its default of false, the text goes to a toast. Otherwise a
         * short snackbar is shown, and its action text is recoloured by reaching the
         * SnackbarContentLayout at child index 0 of the snackbar view.
         */
        fun WebViewActivity.showSnackbar(s: String, useSnackBar: Boolean = false) {
            if (useSnackBar) {
                val snackbar = Snackbar.make(binding.rootLayout, s, Snackbar.LENGTH_SHORT)
                snackbar.setAction(
                    getString(R.string.dismiss),
                    ClickCallbackListener(snackbar, 3)
                )
                val textView = (snackbar.view as ViewGroup).getChildAt(0)
                val textViewAction = (textView as SnackbarContentLayout).actionView
                textViewAction.setTextColor(Color.parseColor("#075E54"))
                snackbar.show()
            } else {
                Toaster.showToast(s)
            }
        }

        /**
         * Despite its name, this always shows the bar: the bar and its hide button animate in, and
         * the show button animates out. Any earlier auto-hide job is cancelled first, so an old
         * timer cannot hide the bar that was just shown. A delay of 0 leaves the bar up; onCreate
         * passes 2000, so the bar appears and then hides after two seconds.
         */
        fun WebViewActivity.toggleActionBar(
            duration: Long = 300L,
            delay: Long = 0L
        ) {
            ViewAnimator.animateVisibility(binding.actionBar.root, View.VISIBLE, Gravity.TOP, duration)
            ViewAnimator.animateVisibility(binding.actionBarHide, View.VISIBLE, Gravity.TOP, duration)
            ViewAnimator.animateVisibility(binding.actionBarShow, View.INVISIBLE, Gravity.TOP, duration)
            actionBarJob?.cancel()
            actionBarJob = null
            if (delay != 0L) {
                // Hide the action bar again once the delay has passed
                actionBarJob = lifecycleScope.launch(Dispatchers.Main) {
                    kotlinx.coroutines.delay(delay)
                    hideActionBar(duration)
                }
            }
        }

    }

    inner class UiState {
        @set:JvmName("putKeyboardBlockedValue")
        var keyboardBlocked = AppSettings.keyboardBlocked
        @set:JvmName("putFullscreenValue")
        var fullscreen: Boolean = AppSettings.fullscreen
        /**
         * Taken from AppSettings.theme when UiState is built. For example, "system_default" with
         * the night bit at UI_MODE_NIGHT_YES gives true, "dark" gives true, and any other theme
         * string gives false. setDarkMode does not write it back to AppSettings.
         */
        @set:JvmName("putDarkModeValue")
        var darkMode = when (AppSettings.theme) {
            "system_default" -> when (
                resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            ) {
                Configuration.UI_MODE_NIGHT_NO,
                Configuration.UI_MODE_NIGHT_UNDEFINED -> false
                Configuration.UI_MODE_NIGHT_YES -> true
                else -> false
            }
            "dark" -> true
            else -> false
        }

        /**
         * Passing true lets descendants take focus again, but only if they were blocked, and then
         * shows the unblocked message. Passing false blocks descendant focus, moves focus to the
         * root and hides the soft keyboard. Either way the value is stored in AppSettings and
         * mirrored on the switch.
         */
        fun setKeyboardBlocked(a: Boolean) {
            keyboardBlocked = a
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            when {
                a && binding.rootLayout.descendantFocusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS -> {
                    binding.rootLayout.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                    showSnackbar(getString(R.string.keyboard_unblocked))
                }
                !a -> {
                    // The message shows only when descendants were not blocked already.
                    if (binding.rootLayout.descendantFocusability != ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                        binding.rootLayout.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                        showSnackbar(getString(R.string.keyboard_blocked))
                    }
                    binding.rootLayout.requestFocus()
                    inputMethodManager.hideSoftInputFromWindow(binding.rootLayout.windowToken, 0)
                }
            }
            AppSettings.keyboardBlocked = keyboardBlocked
            binding.actionBar.keyboardSwitch.setChecked(keyboardBlocked)
        }

        /**
         * True sets immersive, fullscreen and hide-navigation flags on the decor view; false
         * clears every system UI flag by writing 0. The choice is saved to AppSettings and shown
         * on the switch.
         */
        fun setFullscreen(b: Boolean) {
            fullscreen = b
            window.run {
                if (b) decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                else decorView.systemUiVisibility = 0
            }
            AppSettings.fullscreen = fullscreen
            binding.actionBar.fullscreenSwitch.setChecked(fullscreen)
        }

        fun setDarkMode(b: Boolean) {
            darkMode = b
            // The script defines the toggle, check, enable and disable functions, which work by
            // editing the 'dark' entry in the body's class list. Each is wrapped in try/catch, so
            // a body with no class attribute yields false or does nothing instead of throwing.
            // disableDarkMode removes every 'dark' entry. The result is handed to EvaluateCallback
            // along with b.
            binding.webView.evaluateJavascript (
                """function toggleDarkMode(enable) {
    try {
        if (enable == undefined) {
            if(!isDarkModeEnabled()) {
                enableDarkMode()
            } else {
                disableDarkMode()
            }      
        } else if (enable == true) {
            enableDarkMode()
        } else {
            disableDarkMode()
        }
        return isDarkModeEnabled()
    } catch(err) {
        return false
    }
}
function isDarkModeEnabled() {
    try {
        var classes = document.body.getAttribute('class').split(' ');
        return classes.indexOf('dark') > -1;
    } catch(err) {
        return false
    }
}
function enableDarkMode() {
    try {
        document.body.setAttribute(
            'class', 
            document.body.getAttribute('class')
                .split(' ')
                .concat('dark')
                .join(' ')
        )
    } catch(err) {
        
    }
}
function disableDarkMode() {
    try {
        document.body.setAttribute(
            'class', 
            document.body.getAttribute('class')
                .split(' ')
                .filter(function(c) {
                    return c !== "dark"
                })
                .join(' ')
        )
    } catch(err) {
        
    }
}""",
                EvaluateCallback(b, binding.webView)
            )
            binding.actionBar.darkModeSwitch.setChecked(darkMode)
        }

        /**
         * True shows the bar with no auto-hide delay; false hides it.
         */
        fun updateActionBar(c: Boolean) {
            if (c) this@WebViewActivity.toggleActionBar()
            else this@WebViewActivity.hideActionBar()
        }
    }

    /**
     * The delay is in milliseconds and is counted on the WebView's own message queue.
     */
    fun sendToWebView(
        action: String,
        text: String,
        phone: String,
        extraText: String,
        delay: Long,
    ) {
        // The page gets the message once the delay has passed.
        binding.webView.postDelayed({
            binding.webView.sendToPage(
                action,
                text,
                phone,
                extraText,
            )
        }, delay)
    }

    override fun getBannerViews(): BannerViews {
        return BannerViews(
            binding.bannerInclude.bannerAdView,
            binding.bannerInclude.bannerContainer,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before UiState is created and before any listener below, since all of them
        // read binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)

        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        uiState = UiState()

        binding.webView.run {
            setDownloadListener(DownloadHandler(this@WebViewActivity))
            setOnWhatsWebViewActionListener(this@WebViewActivity)
            setOnTouchListener(WebTouchListener(this@WebViewActivity, 2))
            // On a recreated activity, onRestoreInstanceState restores the saved WebView history
            // instead, so the initial load is skipped to keep it from replacing that history.
            if (savedInstanceState == null) loadInitial()
        }

        // The back button walks the WebView history first and closes the activity only when there
        // is nothing left to go back to.
        binding.actionBar.backGroup.button.setOnClickListener {
            if (binding.webView.canGoBack()) binding.webView.goBack()
            else finish()
        }

        binding.actionBar.fullscreenSwitch.button.setOnClickListener {
            uiState.setFullscreen(!uiState.fullscreen)
        }

        binding.actionBar.darkModeSwitch.button.setOnClickListener {
            uiState.setDarkMode(!uiState.darkMode)
        }

        binding.actionBar.keyboardSwitch.button.setOnClickListener {
            uiState.setKeyboardBlocked(!uiState.keyboardBlocked)
        }

        binding.actionBar.refreshGroup.button.setOnClickListener {
            binding.webView.reload()
        }

        binding.actionBar.moreButton.setOnClickListener {
            // Calls toggleActionBar with no delay, which also cancels the pending auto-hide from
            // startup.
            toggleActionBar()
        }

        binding.actionBarShow.setOnClickListener {
            uiState.updateActionBar(true)
        }

        binding.actionBarHide.setOnClickListener {
            uiState.updateActionBar(false)
        }

        toggleActionBar(delay = 2_000L)

        // Using the activity-scoped overload ties the completion listener to this activity's
        // lifecycle.
        Firebase.remoteConfig.fetch().addOnCompleteListener(this, PlayServicesCallback.LISTENER)

    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause so the WebView can pause its own processing while the activity is
        // hidden.
        binding.webView.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes 0 and 1 match the requestPermissions calls in onAudioCapturePermission and
        // onVideoCapturePermission. In each case the pending callback is granted only if every
        // result was granted, and it is cleared whatever the outcome, so a later result cannot act
        // on a stale request.
        when (requestCode) {
            0 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) WebViewPermissions.pendingAudio?.grant()
                else Toaster.showToast(getString(R.string.audio_perm_reqd))
                WebViewPermissions.pendingAudio = null
            }
            1 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) WebViewPermissions.pendingCamera?.grant()
                else Toaster.showToast(getString(R.string.camera_perm_reqd))
                WebViewPermissions.pendingCamera = null
            }
            2 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) WebViewPermissions.pendingStorage?.grant()
                else Toaster.showToast(getString(R.string.storage_perm_reqd))
                WebViewPermissions.pendingStorage = null
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.webView.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }

    /**
     * Each time the window regains focus, the stored keyboard, fullscreen and dark mode values are
     * applied again to the window, the views and the page. Because setKeyboardBlocked can show its
     * message, returning to the app may produce a toast.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (uiState.fullscreen) {
                uiState.setFullscreen(true)
            }
            uiState.setKeyboardBlocked(uiState.keyboardBlocked)
            uiState.setFullscreen(uiState.fullscreen)
            uiState.setDarkMode(uiState.darkMode)
        }
    }

    override fun onUrlReceived(url: String) {}

    /**
     * Ads are shown unless AppSettings reports the ad-free state.
     */
    override fun shouldShowAds(): Boolean = !AppSettings.isAdFree()

    override fun closeActivity() {
        finish()
    }

    override fun onFileChooserRequested(params: WebChromeClient.FileChooserParams, requestCode: Int) {
        // The chooser intent comes from the WebView's own parameters. The answer returns through
        // onActivityResult under the same requestCode.
        startActivityForResult(params.createIntent(), requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.webView.run {
            // Result of the file chooser opened for the page
            if (requestCode == WhatsWebView.FILE_CHOOSER_REQUEST_CODE) {
                fileChooser?.callback?.onReceiveValue(
                    when {
                        resultCode == Activity.RESULT_CANCELED || data?.data == null -> null
                        else -> arrayOf(data.data ?: return)
                    }
                )
            }
        }
    }

    /**
     * The WebView request is granted at once if RECORD_AUDIO is already held. If not, it is
     * denied, and the user either gets the retry dialog or is asked for WebViewPermissions.AUDIO
     * with code 0. A pending AudioPermissionCallback is kept so that onRequestPermissionsResult
     * can act on the answer.
     */
    override fun onAudioCapturePermission(request: PermissionRequest, requestCode: Int) {
        if (PermissionUtils.hasSelfPermissions(this@WebViewActivity, Manifest.permission.RECORD_AUDIO)) {
            request.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
        } else {
            request.deny()
            // Already granted: ask the user to retry, otherwise request it.
            if (PermissionUtils.hasSelfPermissions(this@WebViewActivity, *WebViewPermissions.AUDIO)) {
                this@WebViewActivity.showRetryVoiceDialog(true)
            } else {
                WebViewPermissions.pendingAudio = AudioPermissionCallback(this@WebViewActivity, true)
                ActivityCompat.requestPermissions(this@WebViewActivity, WebViewPermissions.AUDIO, 0)
            }
        }
    }

    /**
     * Mirrors the audio path for the camera: it grants if CAMERA is held, and otherwise denies,
     * then shows the camera retry dialog or requests WebViewPermissions.CAMERA with code 1,
     * keeping a pending PermissionRequestCallback.
     */
    override fun onVideoCapturePermission(request: PermissionRequest, requestCode: Int) {
        if (PermissionUtils.hasSelfPermissions(this@WebViewActivity, Manifest.permission.CAMERA)) {
            request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
        } else {
            request.deny()
            if (PermissionUtils.hasSelfPermissions(this@WebViewActivity, *WebViewPermissions.CAMERA)) {
                this@WebViewActivity.showRetryCameraDialog(true)
            } else {
                WebViewPermissions.pendingCamera = PermissionRequestCallback(this@WebViewActivity, true)
                ActivityCompat.requestPermissions(this@WebViewActivity, WebViewPermissions.CAMERA, 1)
            }
        }
    }

    /**
     * Shows a cancelable dialog only when retry is true; the OK button is handled by
     * RetryDialogListener.VOICE_RETRY.
     */
    fun showRetryVoiceDialog(retry: Boolean) {
        if (retry) AlertDialog.Builder(this@WebViewActivity)
            .setTitle(getString(R.string.retry_sending_voice_message))
            .setMessage(getString(R.string.message_retry_sending_voice_message))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.ok), RetryDialogListener.VOICE_RETRY)
            .show()
    }

    /**
     * Same pattern as the voice dialog, with the camera texts and CameraRetryListener.CAMERA_RETRY
     * on OK.
     */
    fun showRetryCameraDialog(retry: Boolean) {
        if (retry) AlertDialog.Builder(this@WebViewActivity)
            .setTitle(getString(R.string.retry_camera_capture))
            .setMessage(getString(R.string.message_retry_camera_capture))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.ok), CameraRetryListener.CAMERA_RETRY)
            .show()
    }

    /**
     * The reverse of toggleActionBar: the bar and its hide button animate out, and the show button
     * animates in. It does not cancel actionBarJob, so a pending auto-hide can still run later,
     * which only hides the bar again.
     */
    fun hideActionBar(duration: Long = 300L) {
        ViewAnimator.animateVisibility(binding.actionBar.root, View.INVISIBLE, Gravity.TOP, duration)
        ViewAnimator.animateVisibility(binding.actionBarHide, View.INVISIBLE, Gravity.TOP, duration)
        ViewAnimator.animateVisibility(binding.actionBarShow, View.VISIBLE, Gravity.TOP, duration)
    }

}
