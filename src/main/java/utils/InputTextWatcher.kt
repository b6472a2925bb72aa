package utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Shows the field's clear icon while it holds text, and drops its error once the user types. */
class InputTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable?) {
        val icon = if (text.isNullOrEmpty()) 0 else android.R.drawable.ic_menu_close_clear_cancel
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
        if (!text.isNullOrEmpty()) editText.error = null
    }
}
