package unnamed

/**
 * Configures text input keyboards.
 *
 * @param capitalization Option for automatically capitalizing parts of the text.
 * @param autoCorrectEnabled Whether to turn on auto correct (where applicable).
 * @param keyboardType The type of the keyboard.
 * @param imeAction The action of the Input Method Editor (Keyboard).
 */
class KeyboardOptions
/**
 * Unspecified values and a null autoCorrectEnabled mean "use the default"; toImeOptions resolves
 * them.
 */
constructor(
    val capitalization: KeyboardCapitalization = KeyboardCapitalization.Unspecified,
    val autoCorrectEnabled: Boolean? = null,
    val keyboardType: KeyboardType = KeyboardType.Unspecified,
    val imeAction: ImeAction = ImeAction.Unspecified,
) {
    /**
     * Creates [ImeOptions] with default values for unspecified properties.
     *
     * @return New [ImeOptions] filling unspecified properties with their default values.
     */
    fun toImeOptions(singleLine: Boolean): ImeOptions =
        ImeOptions(
            singleLine = singleLine,
            capitalization = capitalization.takeUnless { it == KeyboardCapitalization.Unspecified }
                ?: KeyboardCapitalization.None,
            autoCorrect = autoCorrectEnabled ?: true,
            keyboardType = keyboardType.takeUnless { it == KeyboardType.Unspecified }
                ?: KeyboardType.Text,
            imeAction = imeAction.takeUnless { it == ImeAction.Unspecified } ?: ImeAction.Default,
            hintLocales = LocaleList.Empty,
        )

    // Equality compares only the four constructor properties, so Unspecified and an explicit
    // default are not equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false

        if (capitalization != other.capitalization) return false
        if (autoCorrectEnabled != other.autoCorrectEnabled) return false
        if (keyboardType != other.keyboardType) return false
        if (imeAction != other.imeAction) return false
        return true
    }

    // This uses the same four properties as equals, so equal options hash alike.
    override fun hashCode(): Int {
        var result = capitalization.hashCode()
        // A null autoCorrectEnabled hashes to 0.
        result = 31 * result + autoCorrectEnabled.hashCode()
        result = 31 * result + keyboardType.hashCode()
        result = 31 * result + imeAction.hashCode()
        // 29791 == 31 * 31 * 31
        return result * 29791
    }

    override fun toString(): String {
        // The trailing fields are fixed text; this class holds no such properties.
        return "KeyboardOptions(" +
            "capitalization=$capitalization, " +
            "autoCorrectEnabled=$autoCorrectEnabled, " +
            "keyboardType=$keyboardType, " +
            "imeAction=$imeAction" +
            ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)"
    }

    // Password leaves capitalization and imeAction unspecified, so toImeOptions gives None and
    // Default for them.
    companion object {
        /** The default implementation of [KeyboardOptions]. */
        val Default: KeyboardOptions = KeyboardOptions()

        /** Default implementation of [KeyboardOptions] for password fields. */
        val Password: KeyboardOptions =
            KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Password)
    }
}
