package util

/** The web settings that CustomWebView applies when it loads its start page. */
object WebConfig {
    var userAgent: String = ""
}
