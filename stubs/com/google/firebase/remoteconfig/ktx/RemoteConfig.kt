// Stand-in for Firebase Remote Config (firebase-config-ktx, not served here): no server is asked.
package com.google.firebase.remoteconfig.ktx

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ktx.Firebase

/** Remote settings as kept on this device: fetching completes at once and changes nothing. */
class FirebaseRemoteConfig internal constructor() {
    private val values = mutableMapOf<String, String>()

    fun fetch(): Task<Void> = Tasks.forResult(null)

    fun activate(): Task<Boolean> = Tasks.forResult(false)

    /** The value kept under [key], or "" when there is none. */
    fun getString(key: String): String = values[key] ?: ""

    companion object {
        internal val instance = FirebaseRemoteConfig()
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance
