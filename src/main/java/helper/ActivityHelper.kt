package helper

import android.app.Activity
import com.google.firebase.analytics.FirebaseAnalytics
import com.telriro.permissions.PermissionRequester
import logging.logEvent

object ActivityHelper {
    /** Set while a screen of another app (a file chooser) is open over this one. */
    var externalActivityStarted = false
        private set

    /** Asks for the requester's permission and runs [onGranted] or [onDenied] with the answer. */
    fun requestPermission(activity: Activity, requester: PermissionRequester, onGranted: () -> Unit, onDenied: () -> Unit) {
        requester.onGranted = { onGranted() }
        requester.onResult = { _, granted -> if (granted) onGranted() else onDenied() }
        requester.onError = { onDenied() }
        requester.requestPermission()
    }

    /** The back-press hook of every screen: logs which screen was left. */
    fun onActivityBackPressed(activity: Activity) {
        logEvent(FirebaseAnalytics.getInstance(activity), "${activity.javaClass.simpleName}_onBackPressed")
    }

    fun onStartExternalActivity() {
        externalActivityStarted = true
    }
}
