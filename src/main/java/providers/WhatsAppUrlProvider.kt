package providers

import provider.UrlProvider

/** WhatsApp Web, which serves its full client only to a desktop browser. */
object WhatsAppUrlProvider : UrlProvider {
    override val homeUrl = "https://web.whatsapp.com/"
    override val userAgent =
        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
}
