package logging

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics helper: logs [event] with up to three string parameters. */
fun logEvent(analytics: FirebaseAnalytics, event: String, p1: String? = null, p2: String? = null, p3: String? = null) {
    val params = Bundle()
    listOf(p1, p2, p3).forEachIndexed { index, value -> value?.let { params.putString("param_${index + 1}", it) } }
    analytics.logEvent(event, params)
}
