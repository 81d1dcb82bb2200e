package unnamed

/** Keeps the first of the two values. */
internal object SelectFirstLambda : Function2<Item, Item, Item> {
  /**
   * When two values meet, the first is kept and the second ignored.
   */
  override operator fun invoke(first: Item, second: Item): Item = first
}
