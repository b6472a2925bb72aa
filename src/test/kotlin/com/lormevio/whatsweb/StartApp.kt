/*
 * Runs one activity under Robolectric with native graphics, so its screen is drawn into a real
 * bitmap. The start method builds an intent from system properties and drives the activity through
 * setup and window focus. It then drains the main looper, renders the decor view and prints its
 * report. The helper views flattens a view tree for the web view, text and dialog reports, and
 * enumValue turns an enum: extra into a constant. Nothing is asserted, so the run fails only when
 * a step throws.
 */
package com.lormevio.whatsweb

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.Serializable

/**
 * The README's start command: starts the manifest's launcher activity, or the activity named by
 * -Dactivity=<class> with the extras -Dextras=key=value;key=enum:<enum class>.<CONSTANT>, saves a PNG of its
 * screen under target/screens/ and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // A blank or absent property falls back to the launcher intent, and the !! throws when the
        // package has no launcher activity.
        val intent = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?.let { Intent().setClassName(context, it) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Entries without '=' are dropped, so an empty property adds no extras. Each entry splits
        // at its first '=' only, so "q=a=b" puts key q with value "a=b".
        System.getProperty("extras").orEmpty().split(';').filter { '=' in it }.forEach { extra ->
            val (key, value) = extra.split('=', limit = 2)
            intent.putExtra(key, if (value.startsWith("enum:")) enumValue(value.removePrefix("enum:")) else value)
        }
        // setup runs create, start, postCreate, resume and visible, and window focus is given
        // after them.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().windowFocusChanged(true).get()
        // Runs the tasks the activity posted while starting, so their effects show in the picture.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.window.decorView
        // The size comes from the laid-out decor view, and a width or height of zero makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The file is named by the class's simple name, so a later run of the same activity
        // overwrites it. The path is relative to the working directory.
        val png = File("target/screens/${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.name}, title: ${activity.title}, picture: $png")
        // lastLoadedUrl is what the shadow recorded from the load call, and no page is fetched.
        views(screen).filterIsInstance<WebView>().forEach { println("web view loaded: ${shadowOf(it).lastLoadedUrl}") }
        // Only text views that are shown, with their ancestors, and that hold text are printed, in
        // tree order.
        views(screen).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }
            .forEach { println("text: ${it.text}") }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        // Only the latest dialog is checked, and only while it is still showing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            views(dialog.window!!.decorView).filterIsInstance<TextView>().forEach { println("dialog: ${it.text}") }
        }
    }

    /**
     * Pre-order depth first: each view comes before its children, so a layout with one text child
     * yields [layout, text].
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Takes a class name and a constant name, so "a.b.Color.RED" loads a.b.Color and picks RED.
     * first throws when no constant has that name, and every enum is Serializable.
     */
    private fun enumValue(name: String): Serializable {
        val type = Class.forName(name.substringBeforeLast('.')) as Class<Enum<*>>
        return type.enumConstants.first { it.name == name.substringAfterLast('.') }
    }
}
