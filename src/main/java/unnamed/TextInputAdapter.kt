/*
 * Connects an editing value to the platform InputMethodManager. h starts a session by storing the
 * value, options and callbacks, and b ends it; both, like a, d and f, queue an ibf command that i
 * hands to a task run through a Choreographer-backed executor. c reacts to each value change by
 * updating the weakly held connections in i, then calling updateSelection, restartInput or
 * per-connection updates. g passes layout data to the l24 controller under its lock, and c clears
 * those same fields.
 */
package unnamed

import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.platform.AndroidComposeView

import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

public class pbf(hostView: View, view: AndroidComposeView) : drb {
    public var d = false
    public var k: Rect? = null
    public var n: mgc? = null
    public val a: View = hostView
    public val b: yn7 = yn7(hostView)
    /**
     * Choreographer.getInstance() needs a thread with a Looper, so this class has to be
     * constructed on such a thread.
     */
    public val c: ue4 = ue4(Choreographer.getInstance(), 1)
    public var e: Lambda<*> = lbf.INSTANCE
    public var f: Function1<*, *> = mbf.INSTANCE
    public var g: laf = laf("", zdf.b.getZero_d9O1mEE(), 4)
    public var h: ai7 = ai7.g.getDefault()
    public val i: ArrayList<Any?> = ArrayList()
    public val j: Any = lazy(LazyThreadSafetyMode.NONE, kbf(this))
    public val l: l24 = l24(view, b)
    public val m: nka = nka(arrayOfNulls<ibf>(16))

    override fun a() {
        i(ibf.StartInput)
    }

    override fun b() {
        this.d = false
        this.e = nbf.INSTANCE
        this.f = obf.INSTANCE
        this.k = null
        i(ibf.StopInput)
    }

    override fun c(oldValue: laf?, newValue: laf) {
        // Both flags compare the stored g with newValue, so they must be computed before g is
        // replaced below. selectionOrCompositionChanged is true when either the selection or the
        // composition differs.
        val selectionUnchanged = zdf.a(this.g.b, newValue.b)
        val selectionOrCompositionChanged = !(selectionUnchanged && this.g.c == newValue.c)
        this.g = newValue
        val connectionCount = this.i.size
        for (index in 0 until connectionCount) {
            val connection = (this.i[index] as WeakReference<*>).get() as nic?
            if (connection != null) {
                connection.d = newValue
            }
        }
        // Under the controller's lock, every layout field that g writes is reset, so data laid out
        // for the previous value is not reused.
        val controller = this.l
        synchronized(controller.c) {
            controller.j = null
            controller.l = null
            controller.k = null
            controller.m = j24.INSTANCE
            controller.n = null
            controller.o = null
        }
        // When oldValue equals newValue but the stored g differed in selection or composition,
        // only updateSelection is sent, with -1 bounds when there is no composition. If nothing
        // changed, the method ends without any call.
        if (oldValue == newValue) {
            if (selectionOrCompositionChanged) {
                val imeManager = b
                val selectionStart = zdf.e(newValue.b)
                val selectionEnd = zdf.d(newValue.b)
                val composition = this.g.c
                val compositionStart = if (composition != null) zdf.e(composition.a) else -1
                val composition1 = this.g.c
                val compositionEnd = if (composition1 != null) zdf.d(composition1.a) else -1
                ((imeManager.b as Lazy<*>).value as InputMethodManager).updateSelection(imeManager.a, selectionStart, selectionEnd, compositionStart, compositionEnd)
                return
            }
        } else {
            // Text changed, or only the composition changed: the IME has to restart
            if (oldValue != null && (oldValue.a.b != newValue.a.b || zdf.a(oldValue.b, newValue.b) && oldValue.c != newValue.c)) {
                val imeManager = b
                ((imeManager.b as Lazy<*>).value as InputMethodManager).restartInput(imeManager.a)
                return
            }
            val count = this.i.size
            for (index in 0 until count) {
                val connection = (this.i[index] as WeakReference<*>).get() as nic?
                if (connection != null) {
                    val value = this.g
                    val imeManager = b
                    // Only connections with h set get the value. updateExtractedText is also sent
                    // only for those with f set, using their token e.
                    if (connection.h) {
                        connection.d = value
                        if (connection.f) {
                            val token = connection.e
                            val text: ExtractedText = nf1.p0(value)
                            ((imeManager.b as Lazy<*>).value as InputMethodManager).updateExtractedText(imeManager.a, token, text)
                        }
                        val composition = value.c
                        val selection = value.b
                        val compositionStart = if (composition != null) zdf.e(composition.a) else -1
                        val composition1 = value.c
                        val compositionEnd = if (composition1 != null) zdf.d(composition1.a) else -1
                        val selectionStart = zdf.e(selection)
                        val selectionEnd = zdf.d(selection)
                        ((imeManager.b as Lazy<*>).value as InputMethodManager).updateSelection(imeManager.a, selectionStart, selectionEnd, compositionStart, compositionEnd)
                    }
                }
            }
        }
    }

    override fun d() {
        i(ibf.HideKeyboard)
    }

    /**
     * Each edge is rounded with roundToInt, so 10.5 becomes 11 and 10.4 becomes 10. The rectangle
     * is requested on screen only while i holds no connections, and a copy is passed so the view
     * cannot alter k.
     */
    override fun e(rect: kkc) {
        this.k = Rect(rect.a.roundToInt(), rect.b.roundToInt(), rect.c.roundToInt(), rect.d.roundToInt())
        if (this.i.isEmpty()) {
            val focusedRect = this.k
            if (focusedRect != null) {
                val resultRect = Rect(focusedRect)
                this.a.requestRectangleOnScreen(resultRect)
            }
        }
    }

    override fun f() {
        i(ibf.ShowKeyboard)
    }

    override fun g(value: laf, offsetMapping: r2b, layoutResult: tcf, transformCallback: `z7f$b`, innerBounds: kkc, outerBounds: kkc) {
        val controller = this.l
        synchronized(controller.c) {
            controller.j = value
            controller.l = offsetMapping
            controller.k = layoutResult
            controller.m = transformCallback
            controller.n = innerBounds
            controller.o = outerBounds
            // The controller's a() runs only when its e or d flag is set; otherwise the data just
            // stays stored in the controller.
            if (controller.e || controller.d) {
                controller.a()
            }
        }
    }

    override fun h(value: laf, options: ai7, editCallback: `z7f$a`, actionCallback: Function1<*, *>) {
        this.d = true
        this.g = value
        this.h = options
        this.e = editCallback
        this.f = actionCallback
        i(ibf.StartInput)
    }

    // Queues the command and schedules a single pending task to process the queue
    public fun i(command: ibf) {
        this.m.b(command)
        // A task is created only while n is null, so commands queued while one is pending share
        // that task.
        if (this.n == null) {
            val task = mgc(this, 24)
            this.c.execute(task)
            this.n = task
        }
    }
}
