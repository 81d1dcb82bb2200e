/*
 * Extends ina with one extra string read during attribute inflation, and folds that string into
 * equality and hashing alongside the superclass state.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet

/**
 * Item that keeps the string read from the first of its inflation attributes.
 */
class CustomAttributeItem(navigator: dqa<*>) : ina(navigator), AttributeItemMarker {
    public var customText: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomAttributeItem) return false
        return super.equals(other) && customText == other.customText
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null customText adds 0 to the hash.
        result = 31 * result + customText.hashCode()
        return result
    }

    override fun s(context: Context, attrs: AttributeSet?) {
        super.s(context, attrs)
        val a = context.resources.obtainAttributes(attrs, CustomAttributeStyleable.attrs)
        val typedValue = a.getString(0)
        // If index 0 has no string, any earlier value is kept rather than cleared.
        this.customText = typedValue ?: this.customText
        a.recycle()
    }
}
