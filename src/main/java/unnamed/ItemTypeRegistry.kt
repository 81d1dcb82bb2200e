/*
 * Returns the ten aspect-ratio choices in a fixed order: original first, then square, then each
 * ratio beside its flipped pair.
 */
package unnamed

object ItemTypeRegistry {

    fun getAll(): List<AspectRatio> = ListFactory.listOf(arrayOf<AspectRatio>(
        OriginalAspectRatio,
        SquareAspectRatio,
        AspectRatio3x4,
        AspectRatio4x3,
        AspectRatio2x3,
        AspectRatio3x2,
        AspectRatio9x16,
        AspectRatio16x9,
        AspectRatio4x5,
        AspectRatio5x4
    ))
}
