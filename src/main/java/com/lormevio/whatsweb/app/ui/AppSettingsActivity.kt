/*
 * Hosts the app's settings screen. The activity inflates its data-bound layout, places a
 * preference fragment in the settings container and uses the toolbar as its action bar with an up
 * arrow. The up arrow goes through the same back handling as the system back key, which calls
 * ActivityHelper before the default behaviour. The nested fragment listens only to the dark mode
 * list preference, logs each new choice to Firebase Analytics and switches the app-wide night mode
 * to match.
 */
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
import androidx.preference.PreferenceFragmentCompat
import com.lormevio.whatsweb.R
import logging.logEvent
import appbinding.ActivitySettingsBinding
import com.google.firebase.analytics.FirebaseAnalytics
import helper.ActivityHelper
import java.io.Serializable

class AppSettingsActivity : AppCompatActivity() {

    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        // savedInstanceState is not checked, so each onCreate, including a recreation, puts a
        // fresh fragment in the container with replace.
        supportFragmentManager.beginTransaction().replace(R.id.settings, SettingsFragment(), null).commit()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow runs the same back path, so the ActivityHelper hook runs for it too.
        if (item.getItemId() == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        ActivityHelper.onActivityBackPressed(this)
        super.onBackPressed()

    }
    class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {
        // Inflates R.xml.preferences and installs it (or the sub-screen for rootKey) as the root screen.
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences, rootKey)
            val darkModePreference: ListPreference? = findPreference(getString(R.string.key_preference_dark_mode))
            if (darkModePreference != null) {
                // If the dark mode key is absent from the XML, no listener is set and the choice
                // never reaches onPreferenceChange.
                darkModePreference.onPreferenceChangeListener = this
            }
        }

        override fun onPreferenceChange(preference: Preference, serializable: Any?): Boolean {
            if (preference.key == getString(R.string.key_preference_dark_mode)) {
                // ListPreference values are strings, so this cast expects a String; any other type
                // throws ClassCastException.
                val value = serializable as String
                logEvent(FirebaseAnalytics.getInstance(requireContext()), "SettingsFrag_darkModePrefChanged", value)
                // Any value other than these three leaves the night mode unchanged, yet the value
                // is still stored.
                when (value) {
                    "system_default" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    "dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    "light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
            // The change is accepted, so the preference stores the new value.
            return true
        }

    }
}
