/*
 * Checks both settings screens: the dark-mode list sets AppCompat's default night mode and stores
 * the choice, a root key that names no screen is refused, twenty-five quick taps on the version
 * open a dialog that stores a code, and the bug report and feedback entries start a mail intent or
 * toast when no mail app exists.
 */
package com.lormevio.whatsweb

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.lormevio.whatsweb.app.ui.AppSettingsActivity
import com.talredor.iquitos.mainapp.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import settings.AppSettings

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** AppCompat keeps the live screens of earlier tests too, and would recreate them all on a night-mode change. */
    @Before
    fun forgetEarlierTestsScreens() {
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    }

    /**
     * Builds and sets up the screen, then takes its settings fragment from R.id.settings; the cast
     * is unchecked, so a wrong type fails only where it is used.
     */
    private fun <T : PreferenceFragmentCompat> settings(activity: Class<out AppCompatActivity>): T =
        Robolectric.buildActivity(activity).setup().get().supportFragmentManager.findFragmentById(R.id.settings) as T

    /**
     * The !! throws if the screen has no preference with that key.
     */
    private fun PreferenceFragmentCompat.pref(key: Int): Preference = findPreference(getString(key))!!

    /** Chooses [value] in the dark-mode list as its dialog does, and answers the night mode and the stored value. */
    private fun PreferenceFragmentCompat.chooseTheme(value: String): Pair<Int, String?> {
        val list = pref(R.string.key_preference_dark_mode) as ListPreference
        // As in the list's dialog, the value is stored only when the change listener accepts it;
        // the pair then reports the night mode and the stored string.
        if (list.callChangeListener(value)) list.value = value
        return AppCompatDelegate.getDefaultNightMode() to
            PreferenceManager.getDefaultSharedPreferences(app).getString(getString(R.string.key_preference_dark_mode), null)
    }

    @Test
    fun bothScreensMapTheDarkModeChoiceToTheNightModeAndKeepIt() {
        for (screen in listOf(AppSettingsActivity::class.java, SettingsActivity::class.java)) {
            val fragment = settings<PreferenceFragmentCompat>(screen)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES to "dark", fragment.chooseTheme("dark"))
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO to "light", fragment.chooseTheme("light"))
            assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM to "system_default", fragment.chooseTheme("system_default"))
            // AppSettings.theme reads the same key, so it shows the last choice, "system_default".
            assertEquals("system_default", AppSettings.theme)
        }
    }

    @Test
    fun aRootKeyThatNamesNoScreenIsRefused() {
        val screen = Robolectric.buildActivity(AppSettingsActivity::class.java).setup()
        val activity = screen.get()
        // The root key names the dark-mode list, which is not a screen, so adding the fragment
        // throws IllegalArgumentException; the screen is torn down afterwards.
        val fragment = AppSettingsActivity.SettingsFragment().apply {
            arguments = Bundle().apply { putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, app.getString(R.string.key_preference_dark_mode)) }
        }
        val refused = runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        assertTrue(refused.exceptionOrNull() is IllegalArgumentException)
        screen.pause().stop().destroy()
    }

    @Test
    fun twentyFiveQuickClicksOnTheVersionOpenTheCodeDialogAndResetTheCount() {
        val fragment = settings<SettingsActivity.SettingsFragment>(SettingsActivity::class.java)
        val version = fragment.pref(R.string.key_preference_app_version)
        repeat(26) {
            // Moving lastClickTime back a second before each tap makes every tap count as slow, so
            // 26 taps never open the dialog.
            fragment.lastClickTime -= 1000
            version.performClick()
        }
        assertNull(ShadowDialog.getLatestDialog())
        // Each round of 25 quick taps opens the dialog and sets clickCount back to 0; typing 4711
        // stores it, and an empty entry leaves the stored code at 4711.
        for ((typed, code) in listOf("4711" to 4711, "" to 4711)) {
            repeat(25) { version.performClick() }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertEquals(0, fragment.clickCount)
            (dialog.findViewById<android.view.ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(typed)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Idling the looper lets the positive button's work finish before the stored code is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(code, AppSettings.code())
        }
    }

    @Test
    fun bugReportMailCarriesSubjectAndDeviceTextOrAToastWithoutAMailApp() {
        val fragment = settings<SettingsActivity.SettingsFragment>(SettingsActivity::class.java)
        fragment.pref(R.string.key_preference_bug_report).performClick()
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Bug report for WhatsWeb", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body starts with a prompt for the bug description and carries device details.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Describe the bug: \n"))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Device Model : "))

        // With activity checking on, an intent that nothing resolves cannot start, so the feedback
        // entry answers with the error toast instead and no intent is recorded.
        shadowOf(app).checkActivities(true)
        fragment.pref(R.string.key_preference_send_feedback).performClick()
        assertEquals("Error: Email app not found", ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(app).nextStartedActivity != null)
    }
}
