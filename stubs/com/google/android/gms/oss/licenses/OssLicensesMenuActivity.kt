// Stand-in for Google's open-source licences screen (play-services-oss-licenses, not served here).
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** A plain screen that lists the libraries the app is built with, with their licences. */
class OssLicensesMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = TextView(this).apply {
            setPadding(32, 32, 32, 32)
            // Fixed text in one view, unlike the Play services screen, which lists licences
            // gathered at build time and opens each on tap.
            text = LIBRARIES.joinToString("\n\n")
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    companion object {
        val LIBRARIES = listOf(
            "AndroidX (AppCompat, Activity, Fragment, Core, Lifecycle, Preference, RecyclerView, DocumentFile): Apache License 2.0",
            "Material Components for Android: Apache License 2.0",
            "Kotlin standard library, kotlinx.coroutines: Apache License 2.0",
            "Glide: BSD, part MIT and Apache License 2.0",
            "Kodein-DI: MIT License",
            "CountryCodePicker: Apache License 2.0",
            "libphonenumber-android: Apache License 2.0",
            "PermissionsDispatcher: Apache License 2.0",
            "Apache Commons IO: Apache License 2.0",
            "Firebase Analytics: Apache License 2.0"
        )
    }
}
