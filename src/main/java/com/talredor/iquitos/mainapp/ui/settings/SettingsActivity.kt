/*
 * Hosts the app's settings screen. The activity inflates its layout through data binding, puts the
 * settings fragment into the settings container and makes the toolbar's up arrow act as back. The
 * fragment loads the preference tree from XML, flattens it and registers itself as click and
 * change listener on each leaf, so one pair of handlers dispatches on the preference key. Change
 * events apply the night mode and log analytics. Click events open email, browser or licence
 * screens, and enough quick taps on the version entry open a code-entry dialog, with the tap
 * counter kept as fragment state between clicks.
 */
package com.talredor.iquitos.mainapp.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build.BRAND
import android.os.Build.MANUFACTURER
import android.os.Build.MODEL
import android.os.Build.VERSION.RELEASE
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import com.lormevio.whatsweb.R
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.analytics.FirebaseAnalytics
import ca.EditTextOkListener
import ea.CancelListener
import settings.AppSettings
import toast.Toaster
import logging.ErrorLogger
import logging.logEvent
import base.BaseActivity
import appbinding.ActivitySettingsBinding
import java.net.URLEncoder
import java.util.ArrayList
import java.util.LinkedList

class SettingsActivity : BaseActivity() {

    /**
     * Set in onCreate; as a lateinit property, reading it before then throws.
     */
    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)

        logEvent(getAnalytics(), "SettingsActivity_onCreate")

        // replace removes any fragment already in the container, so a recreated activity ends up
        // with one fresh fragment rather than two; the commit runs asynchronously.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.settings, SettingsFragment())
            .commit()
        // The toolbar must become the action bar before supportActionBar is non-null, so the
        // up-arrow call has to follow this line.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow arrives as android.R.id.home and triggers back navigation, but the result
        // of super is still returned, so the item is not marked consumed here.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    class SettingsFragment: PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

        /**
         * Null until onCreatePreferences obtains it from a context; handlers use ?.let, so events
         * before that are not logged.
         */
        var analytics: FirebaseAnalytics? = null

        /**
         * Time in milliseconds of the previous version-entry tap; it starts at 0, so the first tap
         * is always more than a second apart and is not counted.
         */
        var lastClickTime: Long = 0
        /**
         * Number of version taps that came less than a second after the one before; slower taps
         * leave it unchanged rather than resetting it.
         */
        var clickCount = ZERO

        /**
         * Returning true lets the framework store newValue for every key, including keys not
         * matched below.
         */
        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
            when (preference.key) {
                getString(R.string.key_preference_dark_mode) -> {
                    // Assumes the dark-mode preference stores a String; another type throws
                    // ClassCastException. Any value other than the three listed leaves the night
                    // mode as it was.
                    newValue as String
                    analytics?.let { logEvent(it, "SettingsFrag_darkModePrefChanged", newValue) }
                    when(newValue) {
                        "dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        "light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        "system_default" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    }
                }
                getString(R.string.key_preference_direct_message_on_startup) -> {
                    // Assumes a Boolean-valued preference; the value is turned into text for the
                    // log event.
                    newValue as Boolean
                    analytics?.let { logEvent(it, "SettingsFrag_dirMsgOnStartMediaPrefChang", newValue.toString()) }
                }
            }
            return true
        }

        override fun onPreferenceClick(preference: Preference): Boolean {
            val key = preference.key
            // Each click compares the key against resource strings, and the first match wins;
            // unmatched keys do nothing and still return true.
            when {
                key == getString(R.string.key_preference_bug_report) -> {
                    context?.let {
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:") // only email apps should handle this
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@contact.example"))
                        intent.putExtra(Intent.EXTRA_SUBJECT,
                            "${it.getString(R.string.preference_title_bug_report)} for ${it.getString(R.string.app_name)}")
                        // The body holds the bug prompt, blank lines for the user's text, then
                        // device details. If the package lookup or encoding throws, the error is
                        // logged and only the OS release value is appended.
                        intent.putExtra(Intent.EXTRA_TEXT,
                            "${it.getString(R.string.describe_bug)}: \n\n\n\n\n" +
                                    try {
                                        "App Version : ${it.packageManager.getPackageInfo(it.packageName, 1).versionName}\n" +
                                            "Device Manufacturer : ${URLEncoder.encode(MANUFACTURER, "UTF-8")}\n" +
                                            "Device Brand : ${URLEncoder.encode(BRAND, "UTF-8")}\n"+
                                            "Device Model : $MODEL"
                                    } catch (e: Exception) {
                                        ErrorLogger.log(Exception("Could not urlencode device params for useragent", e))
                                        "App Version : $RELEASE"
                                    }
                        )
                        // With no app for mailto, startActivity throws ActivityNotFoundException,
                        // which becomes a toast instead of a crash.
                        try {
                            it.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toaster.showToast("Error: Email app not found")
                        }
                    }
                }
                key == getString(R.string.key_preference_open_source_licenses) -> {
                    val intent = Intent(this.activity, OssLicensesMenuActivity::class.java)
                    startActivity(intent)
                }
                key == getString(R.string.key_preference_app_version) -> {
                    context?.let {
                        // Example: taps at 10000, 10400 and 12000 ms. The first adds nothing,
                        // since its gap from 0 is large. The second adds one (400 < 1000). The
                        // third adds nothing (1600) but keeps the count, and lastClickTime becomes
                        // 12000.
                        val endTime = System.currentTimeMillis()
                        val deltaTime = endTime - lastClickTime
                        if (deltaTime < 1000)
                            ++clickCount
                        lastClickTime = endTime

                        // The dialog's hint shows the current AppSettings code. Since the dialog
                        // is not cancelable, only its buttons close it. The counter resets, so
                        // another 25 counted taps are needed to reopen it.
                        if (clickCount >= 25) {
                            val input = EditText(context)
                            input.hint = AppSettings.code().toString()
                            AlertDialog.Builder(it)
                                .setView(input)
                                .setPositiveButton("OK", EditTextOkListener(input, 1))
                                .setNegativeButton("Cancel", CancelListener(it, 0))
                                .setCancelable(false)
                                .create()
                                .show()
                            clickCount = 0
                        }
                    }
                }
                key == getString(R.string.key_preference_privacy_policy) -> {
                    context?.let {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://site.example/view/app")
                        // Same guard as the email actions: with no browser to view the URL, the
                        // user gets a toast.
                        try {
                            it.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toaster.showToast("Error: Browser app not found")
                        }
                    }
                }
                key == getString(R.string.key_preference_send_feedback) -> {
                    context?.let {
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:") // only email apps should handle this
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@contact.example"))
                        intent.putExtra(Intent.EXTRA_SUBJECT,
                            "${it.getString(R.string.regarding_app)} ${it.getString(R.string.app_name)}")
                        // Empty body, so the user writes the feedback from scratch.
                        intent.putExtra(Intent.EXTRA_TEXT, "")
                        try {
                            it.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toaster.showToast("Error: Email app not found")
                        }
                    }
                }
                key == getString(R.string.key_preference_terms_conditions) -> {
                    context?.let {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://site.example/view/app/tnc")
                        // Same browser guard as the privacy policy entry.
                        try {
                            it.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toaster.showToast("Error: Browser app not found")
                        }
                    }
                }
            }
            return true
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences, rootKey)

            // Collect every leaf preference of the screen, walking groups breadth-first
            val preferences = ArrayList<Preference>()
            // The queue starts with the root screen, which is itself a group, so it is expanded
            // and never added as a leaf.
            val queue = LinkedList<Preference>()
            queue.add(preferenceScreen)
            while (queue.isNotEmpty()) {
                val preference = queue.poll()
                if (preference !is PreferenceCategory && preference !is PreferenceGroup) {
                    preferences.add(preference)
                    continue
                }
                // Only groups reach here, so the cast holds; their children, including nested
                // categories, are queued for later rounds.
                val group = preference as PreferenceGroup
                val count = group.preferenceCount
                for (index in 0 until count) {
                    queue.add(group.getPreference(index))
                }
            }
            // Only leaves get the listeners; categories and the screen itself receive none.
            for (preference in preferences) {
                preference.onPreferenceClickListener = this
                preference.onPreferenceChangeListener = this
                if (preference.key == getString(R.string.key_preference_app_version)) {
                    // The version summary is fixed text set here, not read from package info.
                    preference.summary = "1.2.14"
                }
            }
            // Without a context, analytics stays null and every logging call in the handlers is
            // skipped.
            if (getContext() != null) {
                analytics = FirebaseAnalytics.getInstance(getContext()!!)
            }
        }


        companion object {
            /**
             * Starting value of clickCount.
             */
            const val ZERO = 0
        }
    }

}
