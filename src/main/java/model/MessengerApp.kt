package model

/** The messenger whose web page the web client opens, passed in the extra "selected_app_extra_arg". */
enum class MessengerApp {
    WHATSAPP,
    TELEGRAM
}
