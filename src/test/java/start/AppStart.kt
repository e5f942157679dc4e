package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The program's start under Robolectric, its host here: Robolectric creates the Application that the
 * manifest names, this starts the local backend from stubs/ (when it is built), then the manifest's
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
        println("start: backend ${LocalBackendHook.start() ?: "not built yet (stubs/)"}")
        val launch: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activityClass = launch?.component?.className?.let {
            runCatching { Class.forName(it).asSubclass(Activity::class.java) }.getOrNull()
        }
        if (activityClass == null || app.javaClass == android.app.Application::class.java) {
            val message = if (activityClass == null) "start: the launcher activity is not built yet (${launch?.component?.className ?: "none in the manifest"})"
            else "start: the manifest names no Application yet (App.onCreate does not run through: see README), so ${activityClass.name} is not started"
            println(message)
            File(out, "screen.txt").writeText(message + "\n")
            return
        }
        val controller = Robolectric.buildActivity(activityClass, launch).setup()
        val seconds = System.getProperty("start.seconds", "5").toLong()
        repeat(seconds.toInt() * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val root = controller.get().window.decorView.rootView
        val lines = mutableListOf<String>()
        collectText(root, lines)
        File(out, "screen.txt").writeText(lines.joinToString("\n", postfix = "\n"))
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val fragments = (controller.get() as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.let { fragmentTree(it) }
        println("start: fragments $fragments")
        println("start: ${activityClass.name} shows:\n" + lines.joinToString("\n"))
    }

    private fun fragmentTree(manager: androidx.fragment.app.FragmentManager): List<String> =
        manager.fragments.flatMap { listOf(it.javaClass.simpleName) + fragmentTree(it.childFragmentManager).map { c -> "  $c" } }

    private fun collectText(view: View, lines: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) lines += view.text.toString()
        if (view is RootForTest) collectSemantics(view.semanticsOwner.unmergedRootSemanticsNode, lines)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectText(view.getChildAt(i), lines)
    }

    private fun collectSemantics(node: SemanticsNode, lines: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) lines += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) lines += it.text }
        node.children.forEach { collectSemantics(it, lines) }
    }
}
