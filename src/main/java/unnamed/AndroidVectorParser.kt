/*
 * Wraps an XML pull parser and reads float attributes from a TypedArray, folding each array's
 * changing-configuration flags into one bitmask; equality and hashing use the parser and that
 * mask.
 */
package unnamed

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser

/**
 * Provides basic helpers to parse vector drawable xml.
 */
class AndroidVectorParser(xmlParser: XmlResourceParser) {

    val xmlParser: XmlPullParser = xmlParser

    /**
     * Bitmask of configuration changes, only ever widened by addConfigChanges.
     */
    var config: Int = 0

    val cache: y5a = y5a(10)

    fun readFloatAttribute(
        attrs: TypedArray,
        attrName: String,
        idx: Int,
        defaultValue: Float
    ): Float {
        // Read the value only when the xml declares the attribute
        val newDefaultValue = if (ayb.j(xmlParser, attrName)) {
            attrs.getFloat(idx, defaultValue)
        } else defaultValue
        // Merged even when the default is returned, so every array read contributes its flags.
        addConfigChanges(attrs.changingConfigurations)
        return newDefaultValue
    }

    fun addConfigChanges(changes: Int) {
        // Bitwise OR: 0x1 then 0x4 gives 0x5, and repeated flags change nothing.
        config = config or changes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return config == other.config
    }

    override fun hashCode(): Int = xmlParser.hashCode() * 31 + config

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
