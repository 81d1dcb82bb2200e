package unnamed

/** Accessors for the fold and hinge [FoldType] values. */
object FoldStyles {
  /**
   * Getters forward to the FoldType entries and keep no state here.
   */
  val FOLD: FoldType
    get() = FoldType.FOLD

  val HINGE: FoldType
    get() = FoldType.HINGE
}
