// Some helpers below call kotlin and kotlinx.coroutines internals directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewutil

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcelable
import android.text.Html
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.skydoves.balloon.IconGravity
import com.skydoves.balloon.vectortext.VectorTextView
import ui.textparams.VectorTextViewParams
import dialogs.DialogParams
import drawables.resize
import app.ui.tint
import forms.IconParams
import forms.TextForm
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.updateUndispatchedCompletion
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import prefs.SharedPrefs

internal var sharedPrefs: SharedPrefs? = null

/**
 * Maps the cause before cancelling. A null cause stays null for a plain cancellation, and a
 * CancellationException passes through as is. Any other throwable is wrapped in a new
 * CancellationException with the original set as its cause.
 */
internal fun ReceiveChannel<*>.cancelChannel(ex: Throwable?) {
  val c = when (ex) {
    null -> null
    is CancellationException -> ex
    else -> CancellationException("Channel was consumed, consumer had failed")
        .also { it.initCause(ex) }
  }
  cancel(c)
}

/**
 * A new Job is added only when the context has none, so the scope always has a job that can be
 * cancelled. An existing Job is kept, so the scope then shares that job's lifecycle.
 */
internal fun CoroutineContext.withDefaultJob(): CoroutineScope =
    CoroutineScope(if (this[Job] == null) this + Job() else this)

// Both arguments are ignored; the job never has a parent
fun newSupervisorJob(parent: Job?, flags: Int): CompletableJob = SupervisorJob()

/**
 * With isHtml set, the text is parsed as HTML: the framework's Html.fromHtml in legacy mode on API
 * 24 (N) and up, and HtmlCompat below. Otherwise the text is assigned unchanged.
 */
fun TextView.applyTextForm(params: TextForm) {
  text = when (params.isHtml) {
    true -> params.text.toString().let { html ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
      else HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
    false -> params.text
  }
  textSize = params.textSize
  gravity = params.gravity
  setTextColor(params.textColor)
  // A given typeface is applied as is and typefaceStyle is ignored; only when typeface is null is
  // the current typeface reapplied with that style.
  params.typeface?.let { setTypeface(it) } ?: setTypeface(typeface, params.typefaceStyle)
}

/**
 * Does nothing and returns Unit when params.drawable is null. Otherwise it puts the drawable on
 * the side named by gravity: LEFT and START both map to start, and RIGHT and END to end. It then
 * assigns the built params to drawableTextViewParams.
 */
fun VectorTextView.applyBalloonIcons(params: IconParams) =
    params.drawable?.let { icon ->
      val width = params.width
      val height = params.height
      val padding = params.padding
      // Int.MIN_VALUE marks "no tint" and becomes null.
      val color = if (params.tint != Int.MIN_VALUE) params.tint else null

      // Width and height go into iconWidth and iconHeight, the fields applyDrawableParams checks
      // before any dimension resource.
      val stubParam = VectorTextViewParams(
          compoundDrawablePadding = padding, iconWidth = width, iconHeight = height, tintColor = color
      )

      when (params.gravity) {
        IconGravity.LEFT, IconGravity.START -> {
          stubParam.drawableStart = params.drawable
          stubParam.drawableStartRes = null
        }
        IconGravity.TOP -> {
          stubParam.drawableTop = params.drawable
          stubParam.drawableTopRes = null
        }
        IconGravity.BOTTOM -> {
          stubParam.drawableBottom = params.drawable
          stubParam.drawableBottomRes = null
        }
        IconGravity.RIGHT, IconGravity.END -> {
          stubParam.drawableEnd = params.drawable
          stubParam.drawableEndRes = null
        }
      }
      drawableTextViewParams = stubParam
    } ?: Unit

fun TextView.applyDrawableParams(params: VectorTextViewParams) {
  // Each size falls back from pixels to its own dimension resource, then to squareSizeRes. With
  // only squareSizeRes set, both height and width take that one dimension, so the icon is square;
  // with nothing set, both stay null.
  val drawableHeight: Int? = params.iconHeight
      ?: params.heightRes?.let(context.resources::getDimensionPixelSize)
      ?: params.squareSizeRes?.let(context.resources::getDimensionPixelSize)
  val drawableWidth: Int? = params.iconWidth
      ?: params.widthRes?.let(context.resources::getDimensionPixelSize)
      ?: params.squareSizeRes?.let(context.resources::getDimensionPixelSize)

  val drawableStart: Drawable?
  val drawableTop: Drawable?
  val drawableEnd: Drawable?
  val drawableBottom: Drawable?

  val notNullDrStart = params.drawableStart
      ?: params.drawableStartRes?.let { AppCompatResources.getDrawable(context, it) }
  // Per side, a drawable object wins over its resource id. The result is resized to the shared
  // width and height and tinted with tintColor, so all four sides get the same size and tint.
  drawableStart = notNullDrStart?.let { dr ->
    resize(dr, context, drawableWidth, drawableHeight).also {
      tint(it, params.tintColor)
    }
  }

  val notNullDrTop = params.drawableTop
      ?: params.drawableTopRes?.let { AppCompatResources.getDrawable(context, it) }
  drawableTop = notNullDrTop?.let { dr ->
    resize(dr, context, drawableWidth, drawableHeight).also {
      tint(it, params.tintColor)
    }
  }

  val notNullDrEnd = params.drawableEnd
      ?: params.drawableEndRes?.let { AppCompatResources.getDrawable(context, it) }
  drawableEnd = notNullDrEnd?.let { dr ->
    resize(dr, context, drawableWidth, drawableHeight).also {
      tint(it, params.tintColor)
    }
  }

  val notNullDrBottom = params.drawableBottom
      ?: params.drawableBottomRes?.let { AppCompatResources.getDrawable(context, it) }
  drawableBottom = notNullDrBottom?.let { dr ->
    resize(dr, context, drawableWidth, drawableHeight).also {
      tint(it, params.tintColor)
    }
  }

  // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom, so right-to-left
  // layouts swap start and end to keep start on the reading side.
  if (params.isRtlLayout)
    setCompoundDrawablesWithIntrinsicBounds(drawableEnd, drawableTop, drawableStart, drawableBottom)
  else
    setCompoundDrawablesWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom)

  // An explicit padding in pixels wins, and the resource is read only when that is null; with both
  // null, the current padding is left as is.
  params.compoundDrawablePadding?.also { compoundDrawablePadding = it }
      ?: params.compoundDrawablePaddingRes?.also {
        compoundDrawablePadding = context.resources.getDimensionPixelSize(it)
      }
}
/**
 * Builds and shows the dialog at once; the positive button runs onPositiveClick after the dialog's
 * own click handling.
 */
fun Context.showConfirmDialog(params: DialogParams, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit) {
  MaterialAlertDialogBuilder(this)
      .setTitle(params.title)
      .setMessage(params.message)
      .setPositiveButton(params.positiveText) { _, _ -> onPositiveClick() }
      .setNegativeButton(params.negativeText) { dialog, _ -> dialog.dismiss() }
      .show()
}
/**
 * Feeds each direct child the array filled by saveChildrenState, so the child views must carry the
 * same ids as when the state was saved.
 */
fun ViewGroup.restoreChildrenState(childViewStates: SparseArray<Parcelable>) {
  children.forEach { it.restoreHierarchyState(childViewStates) }
}

/**
 * All children write into one SparseArray keyed by view id, so only views with ids are stored, and
 * two children with the same id overwrite each other.
 */
fun ViewGroup.saveChildrenState(): SparseArray<Parcelable> =
    SparseArray<Parcelable>().also { array ->
      children.forEach { it.saveHierarchyState(array) }
    }

/**
 * Turns the task's state into a Result, as a failure when an exceptional result is present and a
 * success otherwise. With undispatched set, the delegate must be a DispatchedContinuation, or the
 * cast throws. The continuation then resumes on the current thread inside the coroutine's thread
 * context.
 */
internal fun <T> DispatchedTask<T>.resumeWithResult(
    delegate: Continuation<T>,
    undispatched: Boolean
) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result: Result<T> =
        if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult(state))
    if (undispatched) {
        val dispatched = delegate as DispatchedContinuation<T>
        val continuation = dispatched.continuation
        val context = continuation.context
        // Installs the coroutine's thread context elements before resuming and keeps the previous
        // values so they can be put back.
        val oldValue = updateThreadContext(context, dispatched.countOrElement)
        // With NO_THREAD_ELEMENTS there is no old value to hand to an undispatched completion, so
        // none is tracked.
        val undispatchedCompletion =
            if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue)
            else null
        // The finally block restores the thread context even when resumeWith throws, so
        // thread-local values do not stay on the caller's thread.
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            // Restores here when no undispatched completion is tracking the context, or when
            // clearThreadContext returns true.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

fun Int.isSimpleType(): Boolean = this == 1 || this == 2

/**
 * Int.MIN_VALUE means "absent": Int.MIN_VALUE gives null, while 0 and -1 are returned unchanged.
 */
inline fun Int.toIntegerOrNull(): Int? = if (this == Integer.MIN_VALUE) null else this

/**
 * Success with a callback wraps the value in CompletedWithCancellation, success without one
 * returns the bare value, and failure becomes CompletedExceptionally.
 */
fun <T> Result<T>.onCompletionResult(onCompletion: ((cause: Throwable) -> Unit)?): Any? =
    fold(
        onSuccess = { if (onCompletion != null) CompletedWithCancellation(it, onCompletion) else it },
        onFailure = { CompletedExceptionally(it) }
    )

/**
 * A CompletedExceptionally state becomes a failure with its cause, and any other state is cast to
 * T without a check.
 */
@Suppress("UNCHECKED_CAST")
fun <T> stateToResult(state: Any?, continuation: Continuation<T>): Result<T> =
    if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state as T)

/**
 * Builds Result's internal failure holder directly; it is returned as Any because the Failure type
 * is not public.
 */
fun failureOf(exception: Throwable): Any = Result.Failure(exception)

/**
 * Rethrows the stored exception; a success returns normally.
 */
fun Result<*>.throwOnFailure() {
  exceptionOrNull()?.let { ex ->
    throw ex
  }
}
/**
 * For positive other the result lies in 0 until other: -7 floorMod 3 gives rem -1, plus 3 is 2.
 * With other at 0, rem throws ArithmeticException.
 */
inline fun Int.floorMod(other: Int): Int = rem(other).let {
  if (it < 0) it + other else it
}
/**
 * Wraps the executor in a new dispatcher only when it is not already an
 * ExecutorCoroutineDispatcher; in that case it returns null rather than the executor, so callers
 * must handle null.
 */
internal fun Executor.asCoroutineDispatcher(): CoroutineDispatcher? =
    if ((this as? ExecutorCoroutineDispatcher) == null) ExecutorCoroutineDispatcherImpl(this) else null

/**
 * In a supervisor scope a failing child does not cancel its siblings or the scope; the call
 * returns once all children finish.
 */
internal suspend fun <R> runSupervisorScope(block: suspend CoroutineScope.() -> R): R = supervisorScope(block)

/**
 * In a coroutine scope any child failure cancels the whole scope and is rethrown here after the
 * children finish.
 */
internal suspend fun <R> runSuspendScope(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)
