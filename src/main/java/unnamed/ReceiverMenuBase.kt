/*
 * Abstract base whose untyped fields, store and payload, hold different objects depending on which
 * constructor ran. Each helper casts them to the type it expects, so a subclass should call only
 * the helpers that match its constructor. registerReceiver always unregisters first, so this
 * object keeps at most one DispatchingReceiver registered.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import java.io.File
import java.util.ArrayList

abstract class ReceiverMenuBase : LoaderFactory {
    @JvmField
    var store: Any? = null

    @JvmField
    var payload: Any? = null

    abstract fun initialize()

    abstract fun measureSegments(segment: Int): IntArray

    abstract fun buildIntentFilter(): IntentFilter

    abstract fun begin()

    abstract fun getItemCount(): Int

    abstract fun release()

    abstract fun onPause()

    abstract fun computeBounds(index: Int): IntArray

    abstract fun bindState(state: ViewState)

    abstract fun finish()

    abstract fun reset()

    abstract fun refresh()

    fun unregisterReceiver() {
        // An IllegalArgumentException from a receiver that is not registered is swallowed. payload
        // is cleared either way, so the next registration creates a new receiver.
        val receiver = payload as DispatchingReceiver?
        if (receiver != null) {
            try {
                (store as ContextHolder2).context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered
            }
            payload = null
        }
    }

    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item !is SupportMenuItem) {
            return item
        } else {
            // The cache is created on the first wrap, and each SupportMenuItem then maps to one
            // MenuItemWrapper, so repeated calls return the same wrapper.
            if (store as ObjectMap? == null) {
                store = ObjectMap(0)
            }
            var menuItemWrapper = (store as ObjectMap).get(item) as MenuItem?
            if (menuItemWrapper == null) {
                menuItemWrapper = MenuItemWrapper(payload as Context, item)
                (store as ObjectMap).put(item, menuItemWrapper)
            }
            return menuItemWrapper
        }
    }

    fun storeIndexPair(first: Int, second: Int): IntArray? {
        // Negative or equal indices give null. Otherwise both indices overwrite the shared
        // two-slot array from the no-argument constructor, so every successful call returns that
        // same array.
        if (first < 0 || second < 0 || first == second) {
            return null
        }
        val arr = store as IntArray
        arr[0] = first
        arr[1] = second
        return arr
    }

    fun getText(): String {
        return payload as String? ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    fun registerReceiver() {
        this.unregisterReceiver()
        val intentFilter = this.buildIntentFilter()
        // With an empty filter, nothing stays registered, since any earlier receiver was removed
        // above.
        if (intentFilter.countActions() == 0) {
            return
        }
        if (payload as DispatchingReceiver? == null) {
            payload = DispatchingReceiver(this, 1)
        }
        (store as ContextHolder2).context.registerReceiver(payload as DispatchingReceiver, intentFilter)
    }

    companion object {
        @JvmStatic
        fun draw(value: Int, offset: Int, range: Int): Float {
            // Gives value's distance past offset as a fraction of range; for example, value 75,
            // offset 50 and range 100 give 0.25. A zero range yields infinity or NaN.
            return (value - offset).toFloat() / range
        }
    }

    override fun transform(binding: FragmentLocationBinding): Loader {
        // Both inner loaders use the data class stored by the (context, type) constructor: one is
        // built from File and one from Uri.
        val dataClass = store as Class<*>
        return UriModelLoader(
            payload as Context,
            binding.build(File::class.java, dataClass),
            binding.build(Uri::class.java, dataClass),
            dataClass
        )
    }

    constructor(first: Int, second: Int) {}

    constructor(holder: ContextHolder2) {
        store = holder
    }

    constructor(context: Context, type: Class<*>) {
        payload = context
        store = type
    }

    constructor() {
        store = IntArray(2)
    }

    constructor(count: Int) {
        // Fills the store with count SlotEntry instances; a count of zero or less leaves the list
        // empty.
        val list = ArrayList<Any?>()
        var i = 0
        while (i < count) {
            list.add(SlotEntry())
            i++
        }
        store = list
    }

    constructor(context: Context) {
        payload = context
    }
}
