/*
 * Shows a screen with a country-code picker, a phone-number field and a message field, and wires a
 * header, a send button and an open-chat button to their listeners. onCreate inflates the layout
 * through data binding and passes the activity to those listeners, which can read the inputs
 * through the public binding and getFullPhoneNumber. Both the toolbar Up arrow and the system back
 * button run ActivityHelper's back handling before the default handling.
 */
package com.lormevio.whatsweb.app.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.lormevio.whatsweb.R
import appbinding.ActivityDirectChatBinding as ActivityChatBinding
import listeners.HeaderClickListener
import listeners.OpenChatListener
import listeners.SendButtonListener
import touch.EditTextTouchListener
import helper.ActivityHelper
import utils.InputTextWatcher

class ChatActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, so reading it before setContentView has run throws instead of
     * returning null.
     */
    lateinit var binding: ActivityChatBinding

    companion object {
        const val DEFAULT_COUNTRY_CODE = 0
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // This runs before super.onBackPressed, so the helper acts before the default back
        // handling.
        ActivityHelper.onActivityBackPressed(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_direct_chat)

        binding.header.setOnClickListener(HeaderClickListener(this, 0))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Inside apply, this refers to the EditText itself, so the watcher and the touch listener
        // are bound to the field and not to the activity.
        binding.etWhatsAppNumber.apply {
            addTextChangedListener(InputTextWatcher(this))
            setOnTouchListener(EditTextTouchListener(this, 1))
        }

        binding.etWhatsAppMessage.apply {
            addTextChangedListener(InputTextWatcher(this))
            setOnTouchListener(EditTextTouchListener(this, 1))
        }

        binding.btnSend.setOnClickListener(SendButtonListener(this, 0))
        binding.btnOpenChat.setOnClickListener(OpenChatListener(this, 0))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar Up arrow takes the same path as the system back button, so
            // ActivityHelper.onActivityBackPressed runs for both.
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Joins the picker's selected code to the typed number with no separator or trimming. For
     * example, code "1" and input "5550100" give "15550100", and an empty number field yields just
     * the code.
     */
    fun getFullPhoneNumber(): String {
        val countryCode = binding.countryCodePicker.selectedCountryCode

        return countryCode + binding.etWhatsAppNumber.text.toString()
    }
}
