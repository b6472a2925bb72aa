package com.lormevio.whatsweb

import android.content.Intent
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

/** A page's request for one resource, as the web view hands it on; it records the answer. */
class PageRequest(private val resource: String) : PermissionRequest() {
    var granted: List<String>? = null
    var denied = false

    override fun getOrigin(): Uri = Uri.parse("https://web.whatsapp.com/")
    override fun getResources() = arrayOf(resource)
    override fun grant(resources: Array<out String>) { granted = resources.toList() }
    override fun deny() { denied = true }
}

/** The parameters of a page's file input. */
class PageFileInput : WebChromeClient.FileChooserParams() {
    override fun getMode() = MODE_OPEN
    override fun getAcceptTypes() = arrayOf("*/*")
    override fun isCaptureEnabled() = false
    override fun getTitle(): CharSequence? = null
    override fun getFilenameHint(): String? = null
    override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
}

/** Answers the activity's pending permission request as the system's permission dialog does. */
fun android.app.Activity.answerPermissions(granted: Boolean) {
    val asked = org.robolectric.Shadows.shadowOf(this).lastRequestedPermission
    val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.requestedPermissions.size) { if (granted) 0 else -1 })
    android.app.Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
        .apply { isAccessible = true }.invoke(this, asked.requestCode, result)
}
