package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * README's start command (`mvn test -Dtest=AppStart`), not one of the tests: starts the app under Robolectric as a
 * user does — the application from the manifest, the launcher activity from its launcher intent, then each
 * activity it opens, with the online part pointed at the web API stand-in (stubs/standin/server) — prints the texts on the screen it reaches and saves a screenshot to target/start-screen.png
 * (Robolectric's default graphics mode: native graphics fails here on loading the system fonts, robolectric#9039,
 * so the picture holds the views' drawn backgrounds and images, not rendered text).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Prints the value that StandIn.use() returns.
        println("web API stand-in: ${online.StandIn.use()}")
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            println("started ${type.name}")
            // Follows each started intent to the next activity and stops when none was started.
            intent = shadowOf(activity).nextStartedActivity ?: break
            // An activity that started another but stays open is the screen reached.
            if (!activity.isFinishing) break
        }
        val root = activity.window.decorView
        println("on screen:")
        texts(root).forEach { println("  $it") }
        // createBitmap rejects a zero size, so a window that is not laid out still gets a 1 by 1
        // picture.
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/start-screen.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * Runs 30 turns, each advancing the looper 100 ms and then sleeping 20 ms, so that posted and
     * delayed work both run.
     */
    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and blank texts are left out, so only what is shown is printed.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
