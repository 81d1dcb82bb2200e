/*
 * Function object that returns its Int argument unchanged, typed as nullable.
 */
package unnamed

internal object IntBoxer : (Int) -> Int? {
  public override operator fun invoke(i: Int): Int? = i
}
