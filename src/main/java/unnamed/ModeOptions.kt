/*
 * Exposes mode values: systemDefined builds a new ModeValue(0) on each read, while never and
 * always return shared constants.
 */
package unnamed

public class ModeOptions private constructor() {
    public val systemDefined: ModeValue
        get() = ModeValue(0)

    public val never: ModeValue
        get() = ModeValue.NEVER

    public val always: ModeValue
        get() = ModeValue.ALWAYS
}
