/*
 * Queues a page's file with the system DownloadManager, sending the page's user agent, showing a
 * notification that stays once the download completes, and saving to the public Downloads folder.
 */
package util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil

/** Hands a file that a page offers to the system's DownloadManager. */
object FileDownloader {
    fun download(context: Context, url: String, userAgent: String, contentDisposition: String?, mimetype: String?): Long {
        // The name comes from the URL, Content-Disposition and MIME type, and serves as both the
        // notification title and the file name.
        val name = URLUtil.guessFileName(url, contentDisposition, mimetype)
        val request = DownloadManager.Request(Uri.parse(url))
            .addRequestHeader("User-Agent", userAgent)
            .setMimeType(mimetype)
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The id returned identifies the queued download; the call returns before any bytes are
        // fetched.
        return manager.enqueue(request)
    }
}
