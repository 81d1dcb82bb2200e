/*
 * Navigation argument type storing values of one Parcelable or Serializable class in a Bundle,
 * allowing null and comparing equal by value class.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

class ParcelableNavType<D : Any?>(val valueClass: Class<D>) : NavTypeBase<D?>(true) {
    init {
        // Any other class is rejected at construction, so writeValue only meets these two kinds.
        require(Parcelable::class.java.isAssignableFrom(valueClass) || Serializable::class.java.isAssignableFrom(valueClass)) { "$valueClass does not implement Parcelable or Serializable." }
    }

    override fun getName(): String {
        return valueClass.name
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun readValue(bundle: Bundle, key: String): D? {
        return bundle.get(key) as D?
    }

    override fun writeValue(bundle: Bundle, key: String, value: D?) {
        // Throws ClassCastException when value is not an instance of valueClass; the returned
        // value is unused.
        valueClass.cast(value)
        when (value) {
            // Null is written through putParcelable, and a class implementing both interfaces is
            // stored as Parcelable.
            null, is Parcelable -> {
                bundle.putParcelable(key, value as Parcelable?)
            }
            is Serializable -> {
                bundle.putSerializable(key, value)
            }
        }
    }

    override fun parseValue(value: String): D? {
        throw UnsupportedOperationException("Parcelables don't support default values.")
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ParcelableNavType::class.java != other::class.java) return false
        val navType = other as ParcelableNavType<*>
        return valueClass == navType.valueClass
    }

    override fun hashCode(): Int {
        return valueClass.hashCode()
    }
}
