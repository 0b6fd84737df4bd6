/*
 * Runs the app from its launcher activity inside Robolectric, with a stub server up for the whole
 * run. start finds the launcher and builds each activity in turn. It follows the intent each one
 * starts, up to five screens, and lets the main looper settle after each. The last activity's
 * decor view is then walked for shown text and drawn into a PNG. settle, visibleTexts and
 * screenshot are private helpers called only from start, in that order.
 */
package co.norrilin.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (see README), not a test: starts the stand-in server, launches the manifest's
 * launcher activity under Robolectric, follows the screens it opens, then prints the visible texts
 * of the last one and saves a screenshot to target/app-start.png. The normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {

    @Test
    fun start() {
        // The server starts before anything else and stops in the finally, so every way out stops
        // it, including the early return for a missing launcher.
        val server = TestSupport.startServer()
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val launcher = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()
            // The manifest can name a launcher whose class is not in the build. A failing
            // Class.forName marks that case, and the run ends with a message instead of an
            // exception.
            val launcherInBuild = launcher != null &&
                    runCatching { Class.forName(launcher.activityInfo.name) }.isSuccess
            if (!launcherInBuild) {
                println("The application started; its launcher activity is not in the build yet.")
                return
            }
            var intent: Intent? = launch.setClassName(app, launcher!!.activityInfo.name)
            var activity: Activity? = null
            var hops = 0
            // hops++ compares before it increments, so at most five activities are built. When the
            // loop ends, activity holds the last one built.
            while (intent != null && hops++ < 5) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                settle()
                println("Screen: ${cls.name}")
                // nextStartedActivity is the next intent the screen started, or null when it
                // started none, which ends the loop.
                intent = shadowOf(activity).nextStartedActivity
            }
            val root = activity!!.window.decorView
            println("It shows:")
            visibleTexts(root).forEach { println("  $it") }
            screenshot(root, File("target/app-start.png"))
            println("Screenshot: target/app-start.png")
        } finally {
            server.stop()
        }
    }

    /**
     * Twenty rounds of idling the main looper with 25 ms sleeps, about half a second, let
     * background work post its results before the screen is read.
     */
    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
    }

    private fun visibleTexts(view: View): List<String> {
        // A view that is not VISIBLE hides its whole subtree, so its children are never visited.
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleTexts(group.getChildAt(it)) } }
        // Depth-first order: a view's own text comes before its children's, and siblings come in
        // child order.
        return listOfNotNull(own) + (children ?: emptyList())
    }

    private fun screenshot(root: View, file: File) {
        // Before layout the decor view can measure 0 wide or high; 1080x2340 pixels is used then.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 2340
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates target/ when it is missing. PNG is lossless, so the quality value of 100
        // has no effect.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
