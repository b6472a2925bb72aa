package anim

import android.view.Gravity
import android.view.View

object ViewAnimator {
    /**
     * Slides [view] in from the [gravity] edge (Gravity.TOP or BOTTOM) and fades it in when [visibility] is
     * VISIBLE, or out towards that edge; the view takes [visibility] once the animation ends.
     */
    fun animateVisibility(view: View, visibility: Int, gravity: Int, duration: Long) {
        val shown = visibility == View.VISIBLE
        val offset = if (gravity == Gravity.TOP) -view.height.toFloat() else view.height.toFloat()
        view.animate().cancel()
        if (shown) view.visibility = View.VISIBLE
        view.animate()
            .translationY(if (shown) 0f else offset)
            .alpha(if (shown) 1f else 0f)
            .setDuration(duration)
            .withEndAction { view.visibility = visibility }
            .start()
    }
}
