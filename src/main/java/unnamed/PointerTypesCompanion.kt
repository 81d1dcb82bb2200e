/*
 * Getter functions for pointer kinds: unknown constructs PointerTypes(0), the others return
 * existing PointerTypes values.
 */
package unnamed

object PointerTypesCompanion {

    fun getUnknown() = PointerTypes(0)
    fun getTouch() = PointerTypes.touch
    fun getMouse() = PointerTypes.mouse
    fun getStylus() = PointerTypes.stylus
    fun getEraser() = PointerTypes.eraser

}
