// Stand-in for the ads SDK's banner view (play-services-ads, not served here): no ad service is called.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/** A plain banner placeholder that shows where an ad would be. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    var loaded = false
        private set

    init {
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
        setTextColor(Color.BLACK)
    }

    fun loadAd() {
        loaded = true
        text = "Ad"
    }
}
