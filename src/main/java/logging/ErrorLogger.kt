package logging

import android.util.Log

/** Reports an error that the app recovers from. */
object ErrorLogger {
    fun log(error: Throwable) {
        Log.e("ErrorLogger", error.message, error)
    }
}
