/*
 * Reads and writes arrays of one Parcelable element type in a Bundle, using an array class
 * resolved from the element class at construction. Reading casts what Bundle.get returns, writing
 * checks the value against the array class first, and parsing from a string always throws.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

@Suppress("DEPRECATION")
public class ParcelableArrayNavType<T : Parcelable>(
    clazz: Class<T>
) : moa<Array<T>?>(true) {
    public val arrayClass: Class<*>

    init {
        // A class that is not Parcelable fails here with IllegalArgumentException.
        require(Parcelable::class.java.isAssignableFrom(clazz)) {
            "$clazz does not implement Parcelable."
        }
        arrayClass = try {
            // The JVM name of an object array is [L, then the element class name, then a
            // semicolon, as in [Lpkg.Item;.
            Class.forName("[L${clazz.name};")
        } catch (e: ClassNotFoundException) {
            throw RuntimeException(e)
        }
    }

    override fun a(bundle: Bundle, key: String): Array<T>? {
        @Suppress("UNCHECKED_CAST")
        return bundle.get(key) as Array<T>?
    }

    override fun b(): String {
        return arrayClass.name
    }

    override fun d(value: String): Array<T> {
        throw UnsupportedOperationException("Arrays don't support default values.")
    }

    override fun e(bundle: Bundle, key: String, value: Array<T>?) {
        // A value that is not this array type throws ClassCastException before anything is
        // written; a null passes.
        arrayClass.cast(value)
        bundle.putParcelableArray(key, value as Array<out Parcelable>?)
    }

    override fun equals(other: Any?): Boolean {
        // Instances are equal exactly when their array classes match, consistent with hashCode.
        return this === other || (other != null && other is ParcelableArrayNavType<*> && arrayClass == other.arrayClass)
    }

    override fun hashCode(): Int {
        return arrayClass.hashCode()
    }
}
