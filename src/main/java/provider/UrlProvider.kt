package provider

/** One messenger's web client: the page it starts on and the browser it presents itself as. */
interface UrlProvider {
    val homeUrl: String
    val userAgent: String
}
