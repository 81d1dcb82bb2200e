package unnamed

import android.os.Bundle

object HandleFactory {

    @JvmStatic
    fun createHandle(savedState: Bundle?, defaultState: Bundle?): StateHandle {
        // Saved state wins over defaults; with neither, the handle starts empty.
        val state = savedState ?: defaultState ?: return StateHandle()
        val classLoader = StateHandle::class.java.classLoader!!
        // Set before the values are read so they unparcel with this loader.
        state.classLoader = classLoader
        return StateHandle(bundleToMap(state))
    }

    // Null is always storable; any other value must be an instance of one of the accepted classes.
    fun validateValue(value: Any?): Boolean {
        if (value == null) return true
        return acceptableClasses.any { it.isInstance(value) }
    }
}
