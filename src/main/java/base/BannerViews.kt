package base

import android.view.ViewGroup
import com.google.android.gms.ads.AdView

/** A screen's banner and the container that shows or hides it. */
class BannerViews(val adView: AdView, val container: ViewGroup)
