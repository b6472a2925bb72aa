/*
 * Requests one runtime permission through the Activity Result API and reports outcomes through
 * optional callbacks. requestPermission checks whether the permission is already held, may show a
 * rationale once, and otherwise launches the system request, whose answer arrives later through
 * onResult.
 */
package com.telriro.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils
import logging.ErrorLogger

class PermissionRequester(activity: AppCompatActivity, val permission: String) :
    BasePermissionRequester(activity) {

    /**
     * Registered at construction, so the requester must be created before the activity reaches
     * STARTED, as registerForActivityResult requires. Only onResult hears the user's answer, not
     * onGranted.
     */
    override val launcher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onResult?.invoke(this, isGranted)
        }

    var onGranted: ((PermissionRequester) -> Unit)? = null
    var onError: ((PermissionRequester) -> Unit)? = null
    var onShowRationale: ((PermissionRequester) -> Unit)? = null
    var onResult: ((PermissionRequester, Boolean) -> Unit)? = null

    override fun requestPermission() {
        when {
            PermissionUtils.hasSelfPermissions(activity, permission) -> {
                onGranted?.invoke(this)
            }
            // The rationale is shown only once, and only if a handler is set
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) && !rationaleShown && onShowRationale != null -> {
                // With the flag set, this branch no longer matches, so a later call goes on to the
                // launch.
                rationaleShown = true
                onShowRationale?.invoke(this)
                return
            }
            else -> {
                runCatching {
                    launcher.launch(permission)
                }.onFailure {
                    // A failed launch is logged and reported through onError instead of
                    // propagating to the caller.
                    ErrorLogger.log(it)
                    onError?.invoke(this)
                }
            }
        }
    }
}
