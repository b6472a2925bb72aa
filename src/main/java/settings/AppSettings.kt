package settings

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.lormevio.whatsweb.R
import com.talredor.iquitos.core_ui.CoreUiInitProvider

/** The older screens' settings, kept in the app's preferences beside the settings screen's choices. */
object AppSettings {
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(CoreUiInitProvider.appContext)

    /** What the web view's keyboard switch holds: true keeps the keyboard usable. */
    var keyboardBlocked: Boolean
        get() = preferences.getBoolean("keyboard_blocked", true)
        set(value) = preferences.edit().putBoolean("keyboard_blocked", value).apply()

    var fullscreen: Boolean
        get() = preferences.getBoolean("fullscreen", false)
        set(value) = preferences.edit().putBoolean("fullscreen", value).apply()

    /** "system_default", "dark" or "light", as the settings screen stores it. */
    val theme: String
        get() = preferences.getString(
            CoreUiInitProvider.appContext.getString(R.string.key_preference_dark_mode), "system_default"
        )!!

    /** Set once a premium purchase has been processed. */
    var premium: Boolean
        get() = preferences.getBoolean("premium", false)
        set(value) = preferences.edit().putBoolean("premium", value).apply()

    fun isAdFree(): Boolean = premium

    /** The code that the settings screen's hidden dialog shows and stores. */
    fun code(): Int = preferences.getInt("code", 0)

    fun setCode(code: Int) = preferences.edit().putInt("code", code).apply()
}
