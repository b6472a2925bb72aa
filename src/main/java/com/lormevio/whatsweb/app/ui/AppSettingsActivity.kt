package com.lormevio.whatsweb.app.ui

import android.content.Context
import android.content.SharedPreferences
import android.content.res.XmlResourceParser
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.preference.i_2
import androidx.preference.l_2
import androidx.preference.m_2
import com.lormevio.whatsweb.R
import logging.EventLogger
import databinding.ActivitySettingsBinding
import java.io.Serializable

class AppSettingsActivity : AppCompatActivity() {

    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        supportFragmentManager.beginTransaction().replace(R.id.settings, SettingsFragment(), null).commit()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes through onBackPressed so it is logged like a back press.
        if (item.getItemId() == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Logged before super, which can finish the activity.
        EventLogger.handleBackPressed(this)
        super.onBackPressed()

    }
    class SettingsFragment : i_2(), Preference.c_2 {
        // Inflates R.xml.preferences and installs it (or the sub-screen for rootKey) as the root screen.
        override fun d0(rootKey: String?) {
            val preferenceManager: m_2 = Y ?: throw RuntimeException("This should be called after super.onCreate.")
            val context: Context = U()
            preferenceManager.e = true
            val inflater = l_2(context, preferenceManager)
            val parser: XmlResourceParser = context.resources.getXml(R.xml.preferences)
            val group: PreferenceGroup
            // The parser is closed even when inflation throws.
            try {
                group = inflater.c(parser)
            } finally {
                parser.close()
            }
            val screen = group as PreferenceScreen
            var preference: Preference? = screen
            preference!!.k(preferenceManager)
            val editor: SharedPreferences.Editor? = preferenceManager.d
            editor?.apply()
            var screenChanged = false
            preferenceManager.e = false
            if (rootKey != null) {
                preference = screen.x(rootKey)
                // rootKey must name a PreferenceScreen inside the inflated tree, or this throws; a
                // null rootKey keeps the whole inflated screen as root.
                if (preference !is PreferenceScreen) {
                    throw IllegalArgumentException("Preference object with key $rootKey is not a PreferenceScreen")
                }
            }
            val rootScreen = preference as PreferenceScreen?
            val manager: m_2 = Y
            val currentScreen: PreferenceGroup? = manager.g
            // Only a different screen makes the old one get n() and be replaced; the same screen
            // leaves screenChanged false, so no message is posted.
            if (rootScreen != currentScreen) {
                currentScreen?.n()
                manager.g = rootScreen
                screenChanged = true
            }
            if (screenChanged && rootScreen != null) {
                a0_3 = true
                if (b0) {
                    val handler: Handler = this.d0
                    // Skipping when message 1 is already queued keeps repeated calls from stacking
                    // duplicate messages.
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget()
                    }
                }
            }
            val darkModePreference: ListPreference? = b(r(R.string.key_preference_dark_mode))
            // Changes are handled only when the dark mode preference is present in the current
            // root.
            if (darkModePreference != null) {
                darkModePreference.g = this
            }
        }

        override fun e(preference: Preference, serializable: Serializable?) {
            if (preference.n_2 == r(R.string.key_preference_dark_mode)) {
                // The cast assumes the new value is a String; any other type throws
                // ClassCastException.
                val value = serializable as String
                EventLogger.logEvent("SettingsFrag_darkModePrefChanged", value, 12)
                // Unknown values are still logged but leave the night mode unchanged.
                when (value) {
                    "system_default" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    "dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    "light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
        }

    }
}
