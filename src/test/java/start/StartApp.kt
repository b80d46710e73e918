package start

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import net.tornerel.hungrily.feature.address.AddressScreensTest
import stubs.backend.BackendStub

/**
 * The start: the app in its host, Robolectric, the way a device runs it. The backend stand-in is
 * started on 127.0.0.1, the manifest's Application (HGApplication) is created, and the launcher
 * activity is started. After that and after each command read from the file given as
 * -Dstart.commands, the screen is printed (visible texts; the id names of views that take taps or
 * text) and drawn to target/start/screen-N.png.
 *
 * Commands, one a line: `tap <id, text or content description>` (a tab as `<tab layout id>:N`, a
 * list item that shows no text as `<list id>:N`),
 * `type <id> <text>` (into the view, or the first text field inside it; on a drop-down list, picks
 * the item with that text), `scroll <id>` (a finger's swipe up on a list or scroll view), `back`,
 * `wait <ms>`. A repeated id is named `id#N` (its N-th view on
 * screen); `{code}` in a typed text is the last one-time code that the backend stand-in printed.
 *
 * As on a device: an activity covered by another is paused and stopped, and restarted and resumed
 * when it is on top again; one that finishes hands its result to the activity that started it;
 * the clock moves as the main looper runs; the phone sets its date, time and time zone
 * automatically, and its geocoder answers (AddressScreensTest's).
 *
 * Not a test: surefire's name patterns leave this class out; the README's start command runs it
 * by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AddressScreensTest.DeviceGeocoder::class], qualifiers = "w411dp-h891dp")
class StartApp {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Screen>()
    private lateinit var first: Screen
    private var shot = 0
    private var code: String? = null
    private var toast: android.widget.Toast? = null
    private var toastUntil = 0L

    /** An activity in the stack, the one that started it, and the intent and request code it was started with. */
    private class Screen(val controller: ActivityController<out Activity>, val caller: Activity?, val intent: Intent, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    @Test
    fun start() {
        val backend = BackendStub.start(Integer.getInteger("start.port", 18080))
        System.setProperty("hungrily.backend", backend.url())
        println("Backend stand-in at ${backend.url()}")
        watchCodes()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        try {
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
            open(main.setClassName(app, launcher), null, -1)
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
            "tap" -> clickable(find(line.removePrefix("tap").trim()) ?: return missing(line)).performClick()
            "type" -> {
                val view = find(words.getOrElse(1) { "" }) ?: return missing(line)
                val text = words.getOrElse(2) { "" }.replace("{code}", code ?: "")
                if (view is Spinner) pick(view, text) ?: return missing(line)
                else (field(view) ?: return missing(line)).text = text
            }
            "scroll" -> swipe(find(words.getOrElse(1) { "" }) ?: return missing(line)) ?: return missing(line)
            "back" -> back()
            "wait" -> {}
            else -> return println("?? unknown command: $line")
        }
        settle(if (words[0] == "wait") words.getOrElse(1) { "1000" }.toLong() else 1500)
    }

    private fun missing(line: String) = println("?? nothing on screen for: $line")

    /** Selects the item of a drop-down list that shows [text], as a finger picking it from the open list does. */
    private fun pick(list: AdapterView<*>, text: String): Unit? =
        items(list).indexOf(text).takeIf { it >= 0 }?.let { list.setSelection(it) }

    /** A list's items for the print: all of up to [LIST] items, else the first ones, "...", the last. */
    private fun shortList(items: List<String>): String =
        (if (items.size <= LIST) items else items.take(LIST - 2) + "..." + items.last()).joinToString(" | ")

    /** The texts of a drop-down list's items, as its open list shows them. */
    private fun items(list: AdapterView<*>): List<String> = (0 until (list.adapter?.count ?: 0)).map { i ->
        val row = (list.adapter as? android.widget.SpinnerAdapter)?.getDropDownView(i, null, list)
        (row?.let { views(it, all = true) }?.firstNotNullOfOrNull { (it as? TextView)?.text?.toString() }
            ?: list.adapter.getItem(i)?.toString()).orEmpty()
    }

    /**
     * Swipes [view] up by about its shown height, as a finger does: down near its bottom, a move a
     * frame up to near its top, then the finger rests where it is before it lifts, so the list does
     * not fling. The touches go to the window, so a parent that scrolls with the list (an app bar)
     * takes its share.
     */
    private fun swipe(view: View): Unit? {
        val shown = android.graphics.Rect()
        if (!view.getGlobalVisibleRect(shown)) return null
        val x = shown.exactCenterX()
        val from = shown.bottom - shown.height() * 0.05f
        val to = shown.top + shown.height() * 0.05f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, from)
        for (step in 1..SWIPE) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(FRAME))
            touch(MotionEvent.ACTION_MOVE, from + (to - from) * step / SWIPE)
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(REST))
        touch(MotionEvent.ACTION_MOVE, to)
        touch(MotionEvent.ACTION_UP, to)
        return Unit
    }

    private fun back() {
        val dialog = dialogs().lastOrNull()
        @Suppress("DEPRECATION")
        if (dialog != null) dialog.onBackPressed() else stack.lastOrNull()?.activity?.onBackPressed()
    }

    /**
     * Runs the main looper through [millis] of the app's time, one task at a time: each task takes
     * a millisecond, and the clock moves by a frame when nothing is due. Background work gets real
     * time too.
     */
    private fun settle(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + millis
        while (SystemClock.uptimeMillis() < end) {
            if (looper.isIdle) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(FRAME))
                Thread.sleep(FRAME / 4)
            } else {
                looper.runOneTask()
                ShadowSystemClock.advanceBy(Duration.ofMillis(1))
            }
            startNext()
            finishDone()
            watchToast()
        }
    }

    private fun startNext() {
        while (true) {
            // Robolectric keeps one list of started intents and one, alongside, with their request
            // codes; any activity's shadow reads the second. Both are taken, so they stay in step.
            val intent = shadowOf(app).nextStartedActivity ?: return
            val requestCode = shadowOf(first.activity).nextStartedActivityForResult?.requestCode ?: -1
            if (intent.component?.className == null) {
                println("-> outside the app: ${intent.action} ${intent.data ?: ""}")
                continue
            }
            open(intent, stack.lastOrNull()?.activity, requestCode)
        }
    }

    private fun open(intent: Intent, caller: Activity?, requestCode: Int) {
        val name = intent.component!!.className
        @Suppress("UNCHECKED_CAST")
        val type = runCatching { Class.forName(name) as Class<Activity> }.getOrNull()
            ?: return println("-> $name: not in this build (README, left out)")
        stack.lastOrNull()?.controller?.run { ticking { pause().stop() } }
        val screen = Screen(ticking { Robolectric.buildActivity(type, intent).setup() }, caller, intent, requestCode)
        if (!::first.isInitialized) first = screen
        stack.add(screen)
    }

    /**
     * Runs [block] while the app's clock moves in real time, for up to [TICKING] ms. Robolectric's
     * activity controller runs the main looper until nothing is due; a task that posts itself
     * again until its time is up (a scroller's) ends only when time passes.
     */
    private fun <T> ticking(block: () -> T): T {
        val done = AtomicBoolean()
        val ticker = thread(isDaemon = true) {
            repeat(TICKING.toInt()) {
                if (done.get()) return@thread
                Thread.sleep(1)
                ShadowSystemClock.advanceBy(Duration.ofMillis(1))
            }
        }
        try {
            return block()
        } finally {
            done.set(true)
            ticker.join()
        }
    }

    /**
     * Takes finished activities off the stack. The one that was on top pauses, the one under it
     * restarts, each finished one hands its result to the activity that started it, then the top
     * one resumes and the finished ones are destroyed.
     */
    private fun finishDone() {
        val done = stack.filter { it.activity.isFinishing || it.activity.isDestroyed }
        if (done.isEmpty()) return
        val wasTop = stack.last()
        stack.removeAll(done)
        val uncovered = stack.lastOrNull()?.takeIf { wasTop in done }
        ticking {
            if (!wasTop.activity.isDestroyed && wasTop in done) wasTop.controller.pause()
            uncovered?.controller?.restart()
        }
        for (screen in done) {
            val caller = screen.caller
            if (screen.requestCode < 0 || caller == null || stack.none { it.activity === caller }) continue
            val result = shadowOf(screen.activity)
            ticking { shadowOf(caller).receiveResult(screen.intent, result.resultCode, result.resultIntent) }
            println("<- result ${result.resultCode} from ${screen.activity.javaClass.simpleName} to ${caller.javaClass.simpleName}")
        }
        ticking {
            if (uncovered != null && !uncovered.activity.isFinishing) uncovered.controller.resume()
            for (screen in done.filter { !it.activity.isDestroyed }) {
                if (screen === wasTop) screen.controller.stop()
                screen.controller.destroy()
            }
        }
    }

    /** Watches the log for the one-time codes that the backend stand-in prints. */
    private fun watchCodes() {
        val out = System.out
        val line = StringBuilder()
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                out.write(b)
                if (b != '\n'.code) return line.append(b.toChar()).let {}
                Regex("^OTP for .*: (\\d+)").find(line)?.let { code = it.groupValues[1] }
                line.setLength(0)
            }
        }, true))
    }

    /** Keeps the latest toast on the screen print for as long as it would be up. */
    private fun watchToast() {
        val latest = ShadowToast.getLatestToast() ?: return
        if (latest === toast) return
        toast = latest
        toastUntil = SystemClock.uptimeMillis() + if (latest.duration == android.widget.Toast.LENGTH_LONG) 3500 else 2000
    }

    /** A plain toast's text, or the texts of a custom toast's view. */
    @Suppress("DEPRECATION")
    private fun toastText(): String {
        ShadowToast.getTextOfLatestToast()?.let { return it }
        val view = toast?.view ?: return ""
        return views(view, all = true).mapNotNull { (it as? TextView)?.text?.takeIf { it.isNotBlank() } }.joinToString(" / ")
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().distinct().filter { dialog ->
        dialog.isShowing && stack.any { it.activity === owner(dialog.context) }
    }

    private fun owner(context: Context?): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.let { owner(it.baseContext) }

    private fun roots(): List<View> = listOfNotNull(stack.lastOrNull()?.activity?.window?.decorView) +
            dialogs().mapNotNull { it.window?.decorView }

    /**
     * The view named [target]: an id (`id#N` for its N-th view on screen, `id:N` for the N-th tab
     * of a tab layout or item of a list), a visible text or a content description.
     */
    private fun find(target: String): View? {
        val name = target.substringBefore("#").substringBefore(":")
        val nth = target.substringAfter("#", "1").substringBefore(":").toIntOrNull() ?: 1
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        val view = if (id == 0) null else roots().flatMap { views(it) }.filter { it.id == id }.getOrNull(nth - 1)
        val tab = target.substringAfter(":", "").toIntOrNull()
        if (view != null && tab != null) return (view as? TabLayout)?.getTabAt(tab - 1)?.view
            ?: (view as? RecyclerView)?.findViewHolderForAdapterPosition(tab - 1)?.itemView
        view?.let { return it }
        for (root in roots().reversed()) {
            views(root).firstOrNull { it is TextView && it.text.toString() == target || it.contentDescription?.toString() == target }
                ?.let { return clickable(it) }
        }
        return null
    }

    /** The text field of [view]: itself, or the first one inside it (a form widget's). */
    private fun field(view: View): TextView? = view as? TextView ?: views(view).firstOrNull { it is EditText } as? TextView

    /** The printed id of the form widget whose text field [field] is, for a field that has no id of its own. */
    private fun formName(field: EditText, names: Map<View, String>): String? =
        generateSequence(field.parent as? View) { it.parent as? View }.takeWhile { field(it) === field }
            .firstNotNullOfOrNull { names[it] }

    /** A list item that takes taps and holds no id, text or content description to name it by. */
    private fun unnamed(item: View): Boolean = item.isClickable && views(item).none {
        idName(it) != null || !it.contentDescription.isNullOrBlank() || (it as? TextView)?.text?.isNotBlank() == true
    }

    /** The view that takes the tap for [view]: itself, or the nearest parent that is clickable. */
    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    /** [root] and the views inside it that are shown (all of them, [all], for one not attached). */
    private fun views(root: View, all: Boolean = false): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (!all && !v.isShown) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id ushr 24 == 0) null else runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun show(step: String) {
        val top = stack.lastOrNull()?.activity
        println("==== [$step] ${top?.javaClass?.simpleName ?: "(no activity)"}")
        val seen = HashMap<String, Int>()
        val names = HashMap<View, String>()
        for (root in roots()) {
            if (root !== top?.window?.decorView) println("  -- dialog")
            for (v in views(root)) {
                val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
                val id = idName(v)?.let { name -> seen.merge(name, 1, Int::plus)!!.let { if (it > 1) "$name#$it" else name } }
                    ?.also { names[v] = it } ?: (v as? EditText)?.let { formName(it, names) }
                val said = v.contentDescription?.toString()?.takeIf { it.isNotBlank() && text == null }
                when {
                    v is TabLayout && id != null -> for (i in 0 until v.tabCount)
                        println("  tap @$id:${i + 1}${v.getTabAt(i)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""}")
                    v is RecyclerView && id != null -> for (item in v.children.filter(::unnamed))
                        println("  tap @$id:${v.getChildAdapterPosition(item) + 1}")
                    v is Spinner && v.adapter != null && id != null -> items(v).let { items ->
                        println("  input @$id \"${items.getOrElse(v.selectedItemPosition) { "" }}\" (list: ${shortList(items)})")
                    }
                    v is EditText -> println("  input @$id \"${text ?: ""}\"${v.hint?.let { " (hint: $it)" } ?: ""}")
                    v.isClickable && id != null -> println("  tap @$id${text?.let { " \"$it\"" } ?: ""}")
                    v.isClickable && said != null -> println("  tap \"$said\"")
                    text != null -> println("  \"$text\"")
                }
            }
        }
        if (SystemClock.uptimeMillis() < toastUntil) println("  ~~ toast: ${toastText()}")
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

    private companion object {
        /** A frame's time on a device, in milliseconds. */
        const val FRAME = 16L

        /** How long the clock may move while the activity controller runs the looper, in milliseconds. */
        const val TICKING = 5000L

        /** How many moves a swipe takes, a frame apart. */
        const val SWIPE = 20

        /** How long the finger rests at the end of a swipe before it lifts, in milliseconds: past the velocity tracker's horizon, so the list stops. */
        const val REST = 300L

        /** How many items of a drop-down list the print shows in full. */
        const val LIST = 12
    }
}
