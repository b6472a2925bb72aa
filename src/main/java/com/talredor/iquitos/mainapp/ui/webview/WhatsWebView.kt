/*
 * homeUrl and hostName are read again from remote config on every access, so an activated remote
 * value takes effect at the next load or link check without rebuilding the view. A link on the
 * configured host stays in the view, and any other link goes to the listener. File chooser,
 * microphone and camera requests also go to the listener, each with its own request code.
 * setOnWhatsWebViewActionListener should be called before loadInitial so that homeUrl is looked up
 * under the listener's key.
 */
package com.talredor.iquitos.mainapp.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import providers.WhatsAppUrlProvider
import util.PageChromeClient

/**
 * The older web client's page: its start page and host come from the remote settings under the
 * listener's keys, else they are WhatsApp Web's; what the page asks of the app goes to the listener.
 */
@SuppressLint("SetJavaScriptEnabled")
class WhatsWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    /**
     * The two key properties name the remote config entries. The request codes passed back let the
     * activity match the result it later receives.
     */
    interface WebViewActionListener {
        val hostUrlKey: String
        val hostNameKey: String
        fun onUrlReceived(url: String)
        fun closeActivity()
        fun onFileChooserRequested(params: WebChromeClient.FileChooserParams, requestCode: Int)
        fun onAudioCapturePermission(request: PermissionRequest, requestCode: Int)
        fun onVideoCapturePermission(request: PermissionRequest, requestCode: Int)
    }

    /** The page's pending file chooser, answered once the chooser's result comes back. */
    class FileChooser(val callback: ValueCallback<Array<Uri>>?)

    /**
     * Holds only the latest request's callback; a second request that arrives before the first is
     * answered replaces it.
     */
    var fileChooser: FileChooser? = null
    private var listener: WebViewActionListener? = null

    /**
     * Falls back to the provider's home URL whenever remote config holds no non-empty value under
     * the listener's key.
     */
    private val homeUrl: String
        get() = Firebase.remoteConfig.getString(listener?.hostUrlKey ?: "").ifEmpty { WhatsAppUrlProvider.homeUrl }

    /**
     * Without its own remote entry, the host is taken from homeUrl, so a single remote value can
     * set both. The type is nullable because a parsed URI may have no host.
     */
    private val hostName: String?
        get() = Firebase.remoteConfig.getString(listener?.hostNameKey ?: "").ifEmpty { Uri.parse(homeUrl).host }

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        // The user agent is set once, here in the constructor, rather than before each load.
        settings.userAgentString = WhatsAppUrlProvider.userAgent
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Compares only the host, so any path on that host stays in this view.
                if (request.url.host == hostName) return false
                listener?.onUrlReceived(request.url.toString())
                // Returning true stops the view from loading the link itself.
                return true
            }
        }
        webChromeClient = PageChromeClient(
            { listener?.onAudioCapturePermission(it, 0) },
            { listener?.onVideoCapturePermission(it, 1) },
            { callback, params ->
                fileChooser = FileChooser(callback)
                listener?.onFileChooserRequested(params, FILE_CHOOSER_REQUEST_CODE)
            },
            { listener?.closeActivity() }
        )
    }

    fun setOnWhatsWebViewActionListener(listener: WebViewActionListener) {
        this.listener = listener
    }

    fun loadInitial() {
        loadUrl(homeUrl)
    }

    /** Opens the page's [action] (such as "send") for [phone], with the text and extra text as its message. */
    fun sendToPage(action: String, text: String, phone: String, extraText: String) {
        // Empty parts are dropped before joining. For example, "hi" with an empty extra text gives
        // "hi", while "hi" and "there" give "hi" and "there" separated by one newline.
        val message = listOf(text, extraText).filter { it.isNotEmpty() }.joinToString("\n")
        // The builder encodes the action as one path segment and also encodes the query values, so
        // spaces and newlines in the message reach the page intact.
        val uri = Uri.parse(homeUrl).buildUpon().appendPath(action)
            .appendQueryParameter("phone", phone)
            .appendQueryParameter("text", message)
            .build()
        loadUrl(uri.toString())
    }

    companion object {
        /**
         * Passed with each file chooser request so the activity can tell that result apart from
         * others.
         */
        const val FILE_CHOOSER_REQUEST_CODE = 4321
    }
}
