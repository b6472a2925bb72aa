package base

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.talredor.iquitos.mainapp.ui.webview.WebViewActivity

/** Records when and where a touch on the page began; the page still handles the touch. */
class WebTouchListener(private val activity: WebViewActivity, private val case: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.lastEventTime = event.eventTime
            activity.swipeDistance = event.y
        }
        return false
    }
}
