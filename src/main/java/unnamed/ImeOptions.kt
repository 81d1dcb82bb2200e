/*
 * Holds the input-method settings for a text field as a value type, with equality, hashing and a
 * text form over its fields. Capitalization, keyboard type and IME action are plain ints, and
 * toString turns them into names through their converters. The hash folds the fields with the
 * usual 31 multiplier in the same order that equals compares them.
 */
package unnamed

class ImeOptions(
    val singleLine: Boolean,
    val capitalization: Int,
    val autoCorrect: Boolean,
    val keyboardType: Int,
    val imeAction: Int,
    val hintLocales: LocaleList2
) {
    /**
     * Compares field by field and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImeOptions) return false
        if (singleLine != other.singleLine) return false
        if (capitalization != other.capitalization) return false
        if (autoCorrect != other.autoCorrect) return false
        if (keyboardType != other.keyboardType) return false
        if (imeAction != other.imeAction) return false
        if (hintLocales != other.hintLocales) return false
        return true
    }

    override fun hashCode(): Int {
        var result = singleLine.hashCode()
        // Int fields are folded in as they are, with no separate hash.
        result = 31 * result + capitalization
        result = 31 * result + autoCorrect.hashCode()
        result = 31 * result + keyboardType
        result = 31 * result + imeAction
        // platformImeOptions is always null
        result = 31 * result + null.hashCode()
        // Only the locales inside hintLocales feed the hash, while equals compares the whole
        // hintLocales.
        result = 31 * result + hintLocales.locales.hashCode()
        return result
    }

    override fun toString(): String {
        // The int codes are shown through their converters' names, and platformImeOptions always
        // prints as null.
        return "ImeOptions(singleLine=$singleLine, capitalization=${KeyboardCapitalization.toString(capitalization)}, autoCorrect=$autoCorrect, keyboardType=${KeyboardType.toString(keyboardType)}, imeAction=${ImeAction.toString(imeAction)}, platformImeOptions=${null}, hintLocales=$hintLocales)"
    }

    companion object {
        /**
         * Shared defaults: a multi-line text keyboard with autocorrect on, no capitalization, the
         * default action and no hint locales.
         */
        val Default = ImeOptions(
            singleLine = false,
            capitalization = KeyboardCapitalization.Companion.None,
            autoCorrect = true,
            keyboardType = KeyboardType.Companion.Text,
            imeAction = ImeAction.Companion.Default,
            hintLocales = LocaleList2.Companion.Empty
        )
    }
}
