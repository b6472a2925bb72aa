/*
 * Drives the chat screen in Robolectric: each test sets the country picker to Germany, types a
 * number and a message, presses a button and checks the started intent or the number field's
 * error.
 */
package com.lormevio.whatsweb

import android.content.Intent
import com.lormevio.whatsweb.app.ui.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up screen.
     */
    private val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()

    private fun type(number: String, message: String) {
        activity.binding.countryCodePicker.setCountryForNameCode("DE")
        activity.binding.etWhatsAppNumber.setText(number)
        activity.binding.etWhatsAppMessage.setText(message)
    }

    @Test
    fun sendOpensTheChatLinkOfTheFullNumberWithTheMessage() {
        type("15123456789", "Hello & bye")
        activity.binding.btnSend.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The country code 49 is put before the number, and the message is percent-encoded, the
        // space as %20 and the ampersand as %26.
        assertEquals("https://wa.me/4915123456789?text=Hello%20%26%20bye", opened.dataString)
    }

    @Test
    fun openChatOpensTheChatWithoutTheMessage() {
        type("15123456789", "Hello")
        activity.binding.btnOpenChat.performClick()
        assertEquals("https://wa.me/4915123456789", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun anEmptyNumberOpensNothingAndMarksTheField() {
        type("", "Hello")
        activity.binding.btnSend.performClick()
        // A null next intent shows that nothing was started.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNotNull(activity.binding.etWhatsAppNumber.error)
    }
}
