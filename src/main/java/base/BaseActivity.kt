package base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics

/** The older screens' base: analytics, and the banner of a screen that has one while ads are shown. */
abstract class BaseActivity : AppCompatActivity() {
    fun getAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(this)

    /** The screen's banner, or null for a screen without one. */
    open fun getBannerViews(): BannerViews? = null

    open fun shouldShowAds(): Boolean = false

    override fun onResume() {
        super.onResume()
        val banner = getBannerViews() ?: return
        if (shouldShowAds()) {
            banner.container.visibility = View.VISIBLE
            banner.adView.loadAd()
        } else {
            banner.container.visibility = View.GONE
        }
    }
}
