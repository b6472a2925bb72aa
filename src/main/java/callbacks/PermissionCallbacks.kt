package callbacks

import android.Manifest
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import com.talredor.iquitos.mainapp.ui.webview.WebViewActivity
import com.talredor.iquitos.mainapp.ui.webview.WebViewPermissions
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils
import util.FileDownloader

/** The microphone request (code 0): once granted, the retry dialog shows. */
class AudioPermissionCallback(private val activity: WebViewActivity, private val retry: Boolean) : GrantableRequest {
    override fun grant() = activity.showRetryVoiceDialog(retry)

    override fun proceed() = ActivityCompat.requestPermissions(activity, WebViewPermissions.AUDIO, 0)

    override fun cancel() {}
}

/** The camera request (code 1): once granted, the retry dialog shows. */
class PermissionRequestCallback(private val activity: WebViewActivity, private val retry: Boolean) : GrantableRequest {
    override fun grant() = activity.showRetryCameraDialog(retry)

    override fun proceed() = ActivityCompat.requestPermissions(activity, WebViewPermissions.CAMERA, 1)

    override fun cancel() {}
}

/** A page's download: it starts once the storage permission is held, asked for with code 2. */
class DownloadHandler(private val activity: WebViewActivity) : DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        val download = object : GrantableRequest {
            override fun grant() {
                FileDownloader.download(activity, url, userAgent, contentDisposition, mimetype)
            }

            override fun proceed() = ActivityCompat.requestPermissions(activity, STORAGE, 2)

            override fun cancel() {}
        }
        if (PermissionUtils.hasSelfPermissions(activity, *STORAGE)) {
            download.grant()
        } else {
            WebViewPermissions.pendingStorage = download
            download.proceed()
        }
    }

    companion object {
        val STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}

/** Once the dark-mode script is defined in the page, turns the page's dark mode to [enable]. */
class EvaluateCallback(private val enable: Boolean, private val webView: WebView) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        webView.evaluateJavascript("toggleDarkMode($enable)", null)
    }
}
