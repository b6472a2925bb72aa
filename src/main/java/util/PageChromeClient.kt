package util

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Hands what a messenger's page asks of the app to both web clients' views: microphone and camera
 * requests, a file input, closing its window. Any other resource is denied.
 */
class PageChromeClient(
    private val onAudio: (PermissionRequest) -> Unit,
    private val onCamera: (PermissionRequest) -> Unit,
    private val onFileChooser: (ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Unit,
    private val onClose: () -> Unit
) : WebChromeClient() {
    override fun onPermissionRequest(request: PermissionRequest) {
        when {
            PermissionRequest.RESOURCE_AUDIO_CAPTURE in request.resources -> onAudio(request)
            PermissionRequest.RESOURCE_VIDEO_CAPTURE in request.resources -> onCamera(request)
            else -> request.deny()
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        onFileChooser(filePathCallback, fileChooserParams)
        return true
    }

    override fun onCloseWindow(window: WebView) = onClose()
}
