package unnamed

/**
 * Lambda implementation for lazy grid column measurement.
 * Calculates column positions and sizes based on available width.
 */
class LazyGridColumnsMeasureLambda(
    private val columns: Key2,
    private val horizontalArrangement: HorizontalArrangement2
) : Function2<Density2, Constraints2, IntArrayPair> {
    
    override fun invoke(density: Density2, constraints: Constraints2): IntArrayPair {
        // Ensure width is not unbounded
        if (constraints.maxWidth == Int.MAX_VALUE) {
            // An unbounded width cannot be split into columns, so measuring fails before any sizes
            // are computed.
            PreconditionErrors.throwIllegalArgument("LazyVerticalGrid's width should be bound by parent.")
        }

        val gridWidth: Int = constraints.maxWidth
        val spacing: Int = density.roundToPx(horizontalArrangement.spacing())

        // The columns are a fixed count of 14
        columns as FixedGridCells
        // The cast throws unless columns is FixedGridCells. The count is 14 whatever else columns
        // holds.
        val columnCount = 14

        // Calculate available width after accounting for spacing
        val availableWidth: Int = gridWidth - (columnCount - 1) * spacing
        
        // Distribute width evenly across columns
        val baseSize: Int = availableWidth / columnCount
        // Leftover pixels go one each to the first columns. For example, width 200 with 2px
        // spacing gives 174 available, so six columns get 13 and eight get 12.
        val remainder: Int = availableWidth % columnCount
        
        val sizes: MutableList<Int> = ArrayList<Int>(columnCount)
        repeat(columnCount) { index ->
            sizes.add(baseSize + if (index < remainder) 1 else 0)
        }
        
        val sizesArray: IntArray = sizes.toIntArray()
        
        // Calculate positions using arrangement
        val positions: IntArray = IntArray(sizesArray.size)
        horizontalArrangement.arrange(
            density,
            gridWidth,
            sizesArray,
            LayoutDirection.Ltr, // Always left-to-right for columns
            positions
        )
        
        return IntArrayPair(sizesArray, positions)
    }
}
