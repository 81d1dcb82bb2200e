/*
 * Holds a text style's color, font size, weight and letter spacing as plain values.
 */
package unnamed

class TextStyleData(val color:Long,val fontSize:Long,val fontWeight:FontWeight,val letterSpacing:Long)
