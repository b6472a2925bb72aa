package util

import androidx.preference.PreferenceManager
import com.talredor.iquitos.core_ui.CoreUiInitProvider
import settings.AppSettings

/** The web client's appearance, kept in the app's preferences beside the older screens' settings. */
object AppPreferences {
    var keyboardEnabled: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(CoreUiInitProvider.appContext).getBoolean("keyboard_enabled", true)
        set(value) = PreferenceManager.getDefaultSharedPreferences(CoreUiInitProvider.appContext).edit()
            .putBoolean("keyboard_enabled", value).apply()

    var fullscreen: Boolean by AppSettings::fullscreen

    /** "system_default", "dark" or "light", as the settings screen stores it. */
    val theme: String by AppSettings::theme
}
