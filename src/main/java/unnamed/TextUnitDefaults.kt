package unnamed

/**
 * Not instantiable from outside; each accessor reads a shared value from TextUnitValues.
 */
class TextUnitDefaults private constructor() {
    fun getEm_UIouoOA(): Long {
        return TextUnitValues.em
    }

    fun getSp_UIouoOA(): Long {
        return TextUnitValues.sp
    }

    fun getUnspecified_UIouoOA(): Long {
        // Touches the holder so it is initialized; the unspecified value itself is 0
        TextUnitValues.companion
        return 0L
    }
}
