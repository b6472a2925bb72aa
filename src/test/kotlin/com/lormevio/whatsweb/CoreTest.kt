/*
 * Checks core pieces under Robolectric: data binding through the generated mapper and its errors
 * for untagged or wrongly tagged views, the grid layout manager's first span count, the init
 * provider's stored context, the transcoder registry's lookup and the bitmap-to-bytes transcoder.
 */
package com.lormevio.whatsweb

import android.content.ContentProvider
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import appbinding.ActivityDebugBinding
import appbinding.ActivityPurchasePremiumLandBinding
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.talredor.iquitos.core_ui.CoreUiInitProvider
import com.talredor.iquitos.core_ui.GridAutofitLayoutManager
import coreuibinding.ActivityPreviewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transcode.BitmapBytesTranscoder
import transcode.Transcoder
import transcode.TranscoderRegistry

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Inflating against a parent without attaching gives the root its layout params while leaving
     * it free to bind.
     */
    private fun inflate(layout: Int) = LayoutInflater.from(app).inflate(layout, FrameLayout(app), false)

    @Test
    fun listedLayoutsBindThroughTheMainMapperAndItsDependencies() {
        assertTrue(DataBindingUtil.bind<ActivityDebugBinding>(inflate(R.layout.activity_debug), R.layout.activity_debug) is ActivityDebugBinding)
        assertTrue(DataBindingUtil.bind<ActivityPreviewBinding>(inflate(R.layout.activity_preview), R.layout.activity_preview) is ActivityPreviewBinding)
        // The landscape tag makes bind return the landscape binding for the same layout id.
        val land = inflate(R.layout.activity_purchase_premium).apply { tag = "layout-land/activity_purchase_premium_0" }
        assertTrue(DataBindingUtil.bind<ActivityPurchasePremiumLandBinding>(land, R.layout.activity_purchase_premium) is ActivityPurchasePremiumLandBinding)
        // A layout the mapper does not list binds to null rather than throwing.
        assertNull(DataBindingUtil.bind<ActivityDebugBinding>(inflate(R.layout.custom_web_view_actionbar), R.layout.custom_web_view_actionbar))
    }

    @Test
    fun aListedLayoutWithoutItsTagIsRefused() {
        // A bare FrameLayout has no tag, so binding a listed layout fails with that message; a tag
        // that matches no variant fails with a message naming the layout and the tag received.
        val untagged = runCatching { DataBindingUtil.bind<ActivityDebugBinding>(FrameLayout(app), R.layout.activity_debug) }.exceptionOrNull()
        assertEquals("view must have a tag", untagged?.message)
        val wrong = runCatching { DataBindingUtil.bind<ActivityDebugBinding>(FrameLayout(app).apply { tag = "x" }, R.layout.player_control_view) }
        assertEquals("The tag for player_control_view is invalid. Received: x", wrong.exceptionOrNull()?.message)
    }

    @Test
    fun gridAutofitLayoutManagerStartsWithOneSpan() {
        assertEquals(1, object : GridAutofitLayoutManager() {}.spanCount)
    }

    @Test
    fun startUpProviderKeepsTheApplicationContextAndRefusesTheDefaultAuthority() {
        // The provider already holds the application context when the test begins; setting it up
        // again under the default authority throws IllegalStateException.
        assertSame(app, CoreUiInitProvider.appContext)
        val refused = runCatching {
            Robolectric.setupContentProvider(CoreUiInitProvider::class.java, "com.talredor.iquitos.core_ui.coreuiinitprovider")
        }.exceptionOrNull()
        assertTrue(refused is IllegalStateException)
    }

    @Test
    fun registryGivesIdentityFirstMatchOrAnError() {
        val registry = TranscoderRegistry()
        val bytes = BytesResource(byteArrayOf(1))
        // With no entries, asking for ByteArray to Any returns a transcoder that hands back the
        // very same resource.
        assertSame(bytes, registry.getTranscoder(ByteArray::class.java, Any::class.java).transcode(bytes, Options()))
        val first = Transcoder<Any, String> { _, _ -> null }
        registry.transcoders.add(TranscoderRegistry.TranscoderEntry(Any::class.java, String::class.java, first))
        registry.transcoders.add(TranscoderRegistry.TranscoderEntry(Any::class.java, String::class.java, Transcoder<Any, String> { _, _ -> null }))
        // Integer fits the Any source of both entries, and the entry added first is the one
        // returned.
        assertSame(first, registry.getTranscoder(Integer::class.java, String::class.java))
        // No entry converts String to Integer, so the lookup throws IllegalArgumentException.
        assertTrue(runCatching { registry.getTranscoder(String::class.java, Integer::class.java) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun bitmapBecomesJpegBytes() {
        var recycled = false
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val resource = object : Resource<Bitmap> {
            override fun getResourceClass() = Bitmap::class.java
            override fun get() = bitmap
            // 4 by 4 pixels at 4 bytes each makes 64.
            override fun getSize() = 64
            override fun recycle() { recycled = true }
        }
        // The output is checked by its first two bytes and by decoding it back to a bitmap 4
        // pixels wide, and the source resource must have been recycled.
        val jpeg = BitmapBytesTranscoder().transcode(resource, Options()).get()
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), jpeg.take(2))
        assertEquals(4, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size).width)
        assertTrue(recycled)
    }
}
