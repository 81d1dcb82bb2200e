/*
 * Serves two setups chosen by constructor: the navigator one fills argument, deep-link and action
 * collections that build() copies into a new destination, and the context one makes arguments a
 * lock object and listeners a set that setValue() notifies on the main thread. The untyped fields
 * are cast at each use, so build() and createBuilder() need the navigator constructor and
 * setValue() needs the context one.
 */
package unnamed

import android.content.Context

abstract class AbstractStateHolder {
    @JvmField
    var value: Any? = null

    constructor(context: Context, executor: MainThreadExecutor) {
        dataSource = executor
        key = context.applicationContext
        arguments = Any()
        listeners = LinkedHashSet<Any?>()
    }

    abstract fun readState(): Any?

    abstract fun onActive()

    abstract fun onInactive()


    @Suppress("UNCHECKED_CAST")
    open fun build(): NavDestination {
        val destination: NavDestination = createBuilder()
        destination.label = null
        for(entry in (arguments as LinkedHashMap<String, NamedArgument>).entries) {
            destination.argumentsCallback.arguments[entry.key] = entry.value
        }
        for(node in value as ArrayList<DeepLink>) {
            destination.addDeepLink(node)
        }
        for(entry in (listeners as LinkedHashMap<Int, NavAction>).entries) {
            destination.putAction(entry.key, entry.value)
        }
        (key as String?)?.let {
            destination.setRoute(it)
        }
        return destination
    }

    open fun createBuilder(): NavDestination {
        val result = (dataSource as Navigator).createDestination()
        return result
    }

    @JvmField
    val dataSource: Any
    @JvmField
    val key: Any?
    @JvmField
    val arguments: Any
    @JvmField
    val listeners: Any

    constructor(navigator: Navigator, key: String?) {
        dataSource = navigator
        this.key = key
        arguments = LinkedHashMap<String, NamedArgument>()
        value = ArrayList<DeepLink>()
        listeners = LinkedHashMap<Any, Any>()
    }

    open fun setValue(newValue: Any?) {
        synchronized(arguments) {
            // While the stored value is null every call notifies, even one passing null; after
            // that, a value equal to the current one is skipped.
            if(value == null || value != newValue) {
                value = newValue
                // The copy keeps the list handed to the posted runnable fixed if the listener set
                // changes later.
                val listenersCopy = (listeners as LinkedHashSet<*>).toList()
                (dataSource as MainThreadExecutor).mainThreadRunner.execute(
                    ActionRunnable(29, listenersCopy, this)
                )
            }
        }
    }
}
