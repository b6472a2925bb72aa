/*
 * Lets an EditText act on taps at its end drawable: when the end slot holds an icon, a finger
 * lifted over that icon clears the text and consumes the event, and every other touch passes on.
 */
package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/** Clears the field when its end (clear) icon is tapped. */
class EditTextTouchListener(private val editText: EditText, private val case: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val clearIcon = editText.compoundDrawablesRelative[2] ?: return false
        // The tap zone is the icon's width inside the end padding: with width 500, paddingEnd 20
        // and a 48-wide icon, an ACTION_UP at x 432 or more clears.
        if (event.action == MotionEvent.ACTION_UP && event.x >= editText.width - editText.paddingEnd - clearIcon.bounds.width()) {
            editText.text.clear()
            return true
        }
        return false
    }
}
