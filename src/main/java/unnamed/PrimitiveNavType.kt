/*
 * Provides one navigation argument type whose kind code picks boolean (0), float (1), integer (2),
 * long (3), reference (4) or string handling. get() reads a value from a Bundle, put() writes one,
 * and parseValue() turns route text into a value. Those three and name branch on the same codes,
 * and any other code is handled as a string. serializeValue() only special-cases kind 5, so every
 * kind needs matching branches in each method.
 */
package unnamed

import android.os.Bundle

class PrimitiveNavType(
    isNullableAllowed: Boolean,
    val kind: Int
) : NavType<Any?>(isNullableAllowed) {
        override fun get(bundle: Bundle, key: String): Any? {
            val value = when (kind) {
                0 -> {
                    if (!bundle.containsKey(key) || bundle.hasNullValue(key)) {
                        null
                    } else {
                        val value = bundle.getBoolean(key, false)
                        // Reading with both defaults tells a stored value from a missing one.
                        if (!value && bundle.getBoolean(key, true)) {
                            throwMissingValue(key)
                        }
                        value
                    }
                }
                1 -> {
                    // A missing float fails both default checks and throws. A stored
                    // Float.MIN_VALUE reads as MIN_VALUE with either default, so it is not taken
                    // for missing.
                    val value = bundle.getFloat(key, Float.MIN_VALUE)
                    if (value == Float.MIN_VALUE && bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
                        throwMissingValue(key)
                    }
                    value
                }
                2 -> {
                    // The integer and reference kinds share the same Int read here and the same
                    // Int write in put().
                    bundle.getIntOrThrow(key)
                }
                3 -> {
                    // This is the same two-default check as for floats, using Long.MIN_VALUE and
                    // Long.MAX_VALUE.
                    val value = bundle.getLong(key, Long.MIN_VALUE)
                    if (value == Long.MIN_VALUE && bundle.getLong(key, Long.MAX_VALUE) == Long.MAX_VALUE) {
                        throwMissingValue(key)
                    }
                    value
                }
                4 -> {
                    bundle.getIntOrThrow(key)
                }
                else -> {
                    // As with booleans, a missing key and a stored null both give null.
                    if (!bundle.containsKey(key) || bundle.hasNullValue(key)) {
                        null
                    } else {
                        bundle.getString(key) ?: throwMissingValue(key)
                    }
                }
            }
            return value
        }
        override fun parseValue(value: String): Any? {
            when (kind) {
                0 -> {
                    return if (value == "true") {
                        true
                    } else if (value == "false") {
                        false
                    } else {
                        throw IllegalArgumentException("A boolean NavType only accepts \"true\" or "
                                + "\"false\" values.")
                    }
                }
                1 -> {
                    return value.toFloat()
                }
                2 -> {
                    // The prefix selects hex, so "0x1F" gives 31 and "31" also gives 31.
                    return if (value.startsWith("0x")) {
                        value.substring(2).toInt(16) // substring after 0x, radix 16
                    } else {
                        value.toInt()
                    }
                }
                3 -> {
                    // A trailing L is dropped before parsing, but the hex check still uses the raw
                    // text: "0x10L" becomes "0x10", its prefix is found, "10" is read in base 16,
                    // and the result is 16.
                    val longValue = if (value.endsWith("L")) {
                        value.substring(0, value.length - 1)
                    } else {
                        value
                    }
                    return if (value.startsWith("0x")) {
                        longValue.substring(2).toLong(16) // substring after 0x, radix 16
                    } else {
                        longValue.toLong()
                    }
                }
                4 -> {
                    return if (value.startsWith("0x")) {
                        value.substring(2).toInt(16) // substring after 0x, radix 16
                    } else {
                        value.toInt()
                    }
                }
                else -> {
                    // Strings need special casing to handle null default values.
                    return if (value == "null") null else value
                }
            }
        }
    override val name: String
        get() {
            return when (kind) {
                0 -> "boolean"
                1 -> "float"
                2 -> "integer"
                3 -> "long"
                4 -> "reference"
                else -> "string"
            }
        }
    /**
     * Each value is cast to its kind's type first, so a wrong type throws. Numeric kinds accept
     * any Number and convert it, so 2.7 put under the integer kind is stored as 2.
     */
    override fun put(bundle: Bundle, key: String, value: Any?) {
                when (kind) {
                    0 -> {
                        bundle.putBoolean(key, value as Boolean)
                    }
                    1 -> {
                        bundle.putFloat(key, (value as Number).toFloat())
                    }
                    2 -> {
                        bundle.putInt(key, (value as Number).toInt())
                    }
                    3 -> {
                        bundle.putLong(key, (value as Number).toLong())
                    }
                    4 -> {
                        bundle.putInt(key, (value as Number).toInt())
                    }
                    else -> {
                        // A null string is still written under the key, using a separate call from
                        // the one for non-null text.
                        val text = value as String?
                        if (text != null) {
                            bundle.putNonNullString(key, text)
                        } else {
                            bundle.putNullString(key)
                        }
                    }
                }
            }
    /**
     * Only kind 5 is URI-encoded here. A null becomes the text "null", which parseValue's string
     * branch turns back into null.
     */
    override fun serializeValue(value: Any?): String {
        return if (kind == 5) {
            // Need to encode String, but don't encode null Strings.
            val text = value as String?
            if (text != null)
                UriCodec.encode(text) else "null"
        } else {
            super.serializeValue(value)
        }
    }
}
