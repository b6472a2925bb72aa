package providers

import provider.UrlProvider

/** Telegram Web, which works in a mobile browser. */
object TelegramUrlProvider : UrlProvider {
    override val homeUrl = "https://web.telegram.org/"
    override val userAgent =
        "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"
}
