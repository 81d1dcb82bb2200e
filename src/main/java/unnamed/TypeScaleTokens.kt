/*
 * Exposes TypeScale's simple, heading and paragraph values through getters. getUnspecified always
 * returns 0.
 */
package unnamed

class TypeScaleTokens internal constructor() {

    fun getSimple() : Int {
        return TypeScale.simple
    }

    fun getUnspecified() : Int {
        val companion = TypeScale.Companion
        return 0
    }

    fun getHeading() : Int {
        return TypeScale.heading
    }

    fun getParagraph() : Int {
        return TypeScale.paragraph
    }

}
