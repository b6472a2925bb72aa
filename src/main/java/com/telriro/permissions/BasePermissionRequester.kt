package com.telriro.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

/** Asks an activity's user for one permission through the activity result API. */
abstract class BasePermissionRequester(val activity: AppCompatActivity) {
    abstract val launcher: ActivityResultLauncher<String>

    /** Whether the rationale was shown already; it is shown once. */
    var rationaleShown = false

    abstract fun requestPermission()
}
