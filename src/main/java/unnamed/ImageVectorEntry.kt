/*
 * Pairs a vector image with integer configuration flags as a value type.
 */
package unnamed

data class ImageVectorEntry(val imageVector: VectorImage, val configFlags: Int)
