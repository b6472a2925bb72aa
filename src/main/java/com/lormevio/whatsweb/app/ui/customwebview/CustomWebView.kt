package com.lormevio.whatsweb.app.ui.customwebview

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
import provider.UrlProvider
import util.PageChromeClient
import util.WebConfig

/**
 * The web client's page: loads a messenger's web page as its [UrlProvider] says, and hands what the
 * page asks of the app (permissions, a file, leaving the messenger's host) to its listener.
 */
@SuppressLint("SetJavaScriptEnabled")
class CustomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    interface OnWhatsWebViewActionListener {
        fun onBackRequested()
        fun onUriReceived(uriString: String)
        fun onAudioPermissionRequest(request: PermissionRequest)
        fun onCameraPermissionRequest(request: PermissionRequest)
        fun onShowFileChooser(fileChooserParams: WebChromeClient.FileChooserParams)
    }

    /** The page's pending file chooser, answered once the chooser's result comes back. */
    class FileChooserData(val filePathCallback: ValueCallback<Array<Uri>>?)

    var darkModeEnabled = false
    var fileChooserData: FileChooserData? = null
    private var urlProvider: UrlProvider? = null
    private var listener: OnWhatsWebViewActionListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Pages of the messenger's own host stay here; any other link goes to the listener.
                if (request.url.host == Uri.parse(urlProvider?.homeUrl ?: return false).host) return false
                listener?.onUriReceived(request.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                applyDarkMode(darkModeEnabled)
            }
        }
        webChromeClient = PageChromeClient(
            { listener?.onAudioPermissionRequest(it) },
            { listener?.onCameraPermissionRequest(it) },
            { callback, params ->
                fileChooserData = FileChooserData(callback)
                listener?.onShowFileChooser(params)
            },
            { listener?.onBackRequested() }
        )
    }

    fun setUrlProvider(provider: UrlProvider) {
        urlProvider = provider
    }

    fun setOnWhatsWebViewActionListener(listener: OnWhatsWebViewActionListener) {
        this.listener = listener
    }

    fun loadStartPage() {
        settings.userAgentString = WebConfig.userAgent
        loadUrl(urlProvider!!.homeUrl)
    }

    /** Marks the page's body with the "dark" class that the messenger's own dark theme uses. */
    fun applyDarkMode(enabled: Boolean) {
        darkModeEnabled = enabled
        evaluateJavascript("document.body && document.body.classList.toggle('dark', $enabled)", null)
    }
}
