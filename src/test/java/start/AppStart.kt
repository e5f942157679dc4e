package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The program's start under Robolectric, its host here: the runner starts the local backend from stubs/,
 * Robolectric creates the Application that the manifest names, then this starts the manifest's
 * launcher activity from its launcher intent, runs the main looper and writes what the screen shows
 * to target/start/screen.txt and target/start/screen.png. Run it with the README's start command.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
        val app = RuntimeEnvironment.getApplication()
        println("start: application ${app.javaClass.name}")
        println("start: backend ${backend.LocalBackend.start()}")
        val launch: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activityClass = Class.forName(launch!!.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(activityClass, launch).setup()
        val seconds = System.getProperty("start.seconds", "5").toLong()
        repeat(seconds.toInt() * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val root = controller.get().window.decorView.rootView
        val lines = StartedApp.texts(controller.get())
        File(out, "screen.txt").writeText(lines.joinToString("\n", postfix = "\n"))
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val fragments = (controller.get() as? androidx.fragment.app.FragmentActivity)?.let { StartedApp.fragments(it) }
        println("start: fragments $fragments")
        println("start: ${activityClass.name} shows:\n" + lines.joinToString("\n"))
    }
}
