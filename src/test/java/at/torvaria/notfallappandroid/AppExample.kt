/*
 * Follows the chain of activity starts from the launcher intent to the last screen. It then dumps
 * that screen's visible text and renders its decor view into a PNG file.
 */
package at.torvaria.notfallappandroid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android would on a new install: Robolectric creates MainApplication from the
 * manifest, then the launcher activity runs and each screen it opens follows. Prints the texts on
 * the screen and saves a picture of it to target/screenshot.png. Not part of the test run:
 * `mvn -B test -Dtest=AppExample` (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppExample {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen: Activity? = null
        // Each activity is fully set up, and the first activity it started becomes the next step;
        // for example, if A starts B and B starts nothing, B is the screen that gets printed.
        while (intent != null) {
            // Only the intent's component class name is used, so an intent without a component
            // fails at the !!.
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            intent = shadowOf(screen).nextStartedActivity
        }
        // The !! relies on a launch intent existing; without one the loop never runs and this
        // throws.
        val root = screen!!.window.decorView
        println("Screen: ${screen.javaClass.simpleName}")
        printTexts(root)
        // Uses the laid-out size of the decor view; a width or height of zero makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and use closes the stream even if
        // compress throws.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun printTexts(view: View) {
        // isShown skips views hidden directly or through an ancestor, and blank texts are skipped
        // as well.
        if (view is TextView && view.isShown && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
