/*
 * Receives window layout updates, turns each into DisplayFeaturesInfo, keeps the latest one and
 * passes it on to every registered listener. A ReentrantLock guards both the cached value and the
 * listener set, so a new listener gets the cached value first and cannot miss an update or receive
 * it out of order.
 */
package unnamed

import android.content.Context
import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.reflection.Consumer2
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class WindowLayoutTracker(private val context: Context): ValueConsumer<WindowLayoutInfo>, Consumer2<WindowLayoutInfo> {

    private var windowLayoutInfo: DisplayFeaturesInfo? = null

    private val lock = ReentrantLock()

    private val listeners = mutableSetOf<ValueConsumer<DisplayFeaturesInfo>>()

    fun addListener(listener: ValueConsumer<DisplayFeaturesInfo>) {
        lock.withLock {
            windowLayoutInfo?.let {
                listener.accept(it)
            }
            // A set ignores duplicate listeners, but a listener added again still gets the cached
            // value again.
            listeners.add(listener)
        }
    }

    override fun accept(value: WindowLayoutInfo) {
        lock.withLock {
            val info = WindowLayoutInfoMapper.translate(context, value)
            this.windowLayoutInfo = info
            listeners.forEach {
                it.accept(info)
            }
        }
    }
}
