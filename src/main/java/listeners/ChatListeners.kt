package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.lormevio.whatsweb.R
import com.lormevio.whatsweb.app.ui.ChatActivity

/** Send: opens the chat with the full number, carrying the typed message. */
class SendButtonListener(private val activity: ChatActivity, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.openChatLink(activity.binding.etWhatsAppMessage.text.toString())
    }
}

/** Open chat: opens the chat with the full number, without a message. */
class OpenChatListener(private val activity: ChatActivity, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.openChatLink("")
    }
}

/** The header: takes the user to the number field. */
class HeaderClickListener(private val activity: ChatActivity, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.binding.etWhatsAppNumber.requestFocus()
    }
}

/** Opens the messenger's chat link for the full number; an empty number opens nothing and marks the field. */
private fun ChatActivity.openChatLink(message: String) {
    val number = binding.etWhatsAppNumber
    if (number.text.isNullOrBlank()) {
        number.error = getString(R.string.enter_number)
        return
    }
    val link = "https://wa.me/${getFullPhoneNumber()}" + if (message.isEmpty()) "" else "?text=${Uri.encode(message)}"
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}
