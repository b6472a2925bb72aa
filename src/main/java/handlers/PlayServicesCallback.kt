package handlers

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import logging.ErrorLogger

/** The end of the remote settings' fetch: the fetched values take effect, or the failure is logged. */
enum class PlayServicesCallback : OnCompleteListener<Void> {
    LISTENER;

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) Firebase.remoteConfig.activate()
        else task.exception?.let { ErrorLogger.log(it) }
    }
}
