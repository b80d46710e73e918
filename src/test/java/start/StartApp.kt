package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

/**
 * The start: the app in its host, Robolectric, the way a device runs it. The backend stand-in is
 * started on 127.0.0.1, the manifest's Application (HGApplication) is created, and the launcher
 * activity is started. After that and after each command read from the file given as
 * -Dstart.commands, the screen is printed (visible texts; the id names of views that take taps or
 * text) and drawn to target/start/screen-N.png.
 *
 * Commands, one a line: `tap <id or text>`, `type <id> <text>`, `back`, `wait <ms>`.
 *
 * Not a test: surefire's name patterns leave this class out; the README's start command runs it
 * by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Activity>()
    private var shot = 0

    @Test
    fun start() {
        val backend = BackendStub.start(Integer.getInteger("start.port", 18080))
        System.setProperty("hungrily.backend", backend.url())
        println("Backend stand-in at ${backend.url()}")
        try {
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
            open(main.setClassName(app, launcher))
            settle(3000)
            show("start")
            val file = System.getProperty("start.commands")?.let(::File)
            file?.readLines()?.map { it.trim() }?.filter { it.isNotEmpty() && !it.startsWith("#") }?.forEach { line ->
                run(line)
                show(line)
            }
        } finally {
            backend.stop()
        }
    }

    private fun run(line: String) {
        val words = line.split(" ", limit = 3)
        when (words[0]) {
            "tap" -> (find(line.removePrefix("tap").trim()) ?: return missing(line)).performClick()
            "type" -> ((find(words.getOrElse(1) { "" }) as? TextView) ?: return missing(line)).text = words.getOrElse(2) { "" }
            "back" -> back()
            "wait" -> {}
            else -> return println("?? unknown command: $line")
        }
        settle(if (words[0] == "wait") words.getOrElse(1) { "1000" }.toLong() else 1500)
    }

    private fun missing(line: String) = println("?? nothing on screen for: $line")

    private fun back() {
        val dialog = dialogs().lastOrNull()
        @Suppress("DEPRECATION")
        if (dialog != null) dialog.onBackPressed() else stack.lastOrNull()?.onBackPressed()
    }

    /** Runs the main looper through [millis] of the app's time, giving background work real time too. */
    private fun settle(millis: Long) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
            startNext()
            left -= 100
        }
        shadowOf(Looper.getMainLooper()).idle()
        stack.removeAll { it.isFinishing || it.isDestroyed }
    }

    private fun startNext() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return
            val name = intent.component?.className
            if (name == null) {
                println("-> outside the app: ${intent.action} ${intent.data ?: ""}")
                continue
            }
            open(intent)
        }
    }

    private fun open(intent: Intent) {
        val name = intent.component!!.className
        @Suppress("UNCHECKED_CAST")
        val type = runCatching { Class.forName(name) as Class<Activity> }.getOrNull()
            ?: return println("-> $name: not in this build (README, left out)")
        stack.add(Robolectric.buildActivity(type, intent).setup().get())
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun roots(): List<View> = listOfNotNull(stack.lastOrNull()?.window?.decorView) +
            dialogs().mapNotNull { it.window?.decorView }

    private fun find(target: String): View? {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        for (root in roots().reversed()) {
            val byId = if (id != 0) root.findViewById<View>(id)?.takeIf { it.isShown } else null
            if (byId != null) return byId
            views(root).firstOrNull { it is TextView && it.text.toString() == target }?.let { return clickable(it) }
        }
        return null
    }

    /** The view that takes the tap for [view]: itself, or the nearest parent that is clickable. */
    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    private fun views(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun show(step: String) {
        val top = stack.lastOrNull()
        println("==== [$step] ${top?.javaClass?.simpleName ?: "(no activity)"}")
        for (root in roots()) {
            if (root !== top?.window?.decorView) println("  -- dialog")
            for (v in views(root)) {
                val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
                val id = idName(v)
                when {
                    v is EditText -> println("  input @$id \"${text ?: ""}\"${v.hint?.let { " (hint: $it)" } ?: ""}")
                    v.isClickable && id != null -> println("  tap @$id${text?.let { " \"$it\"" } ?: ""}")
                    text != null -> println("  \"$text\"")
                }
            }
        }
        draw()
    }

    private fun draw() {
        val roots = roots().filter { it.width > 0 && it.height > 0 }
        val base = roots.firstOrNull() ?: return
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in roots) {
            canvas.save()
            canvas.translate(((base.width - root.width) / 2).toFloat(), ((base.height - root.height) / 2).toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val file = File("target/start/screen-${shot++}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (drawn to ${file.path})")
    }
}
