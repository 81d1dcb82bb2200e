/*
 * Wraps a CardContent call as a function of a composer and an int, so it can be run again later
 * with the same captured arguments.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class CardContentLambda(
    private val modifier: Modifier,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val elevation: Float,
    private val contentPadding: PaddingValues,
    private val content: Function3<ContentScope, Composer, Int, Unit>,
    private val changedFlag: Int,
    private val defaultFlag: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(compose: Composer?, number: Int) {
      // The incoming number is ignored; CardContent instead receives the captured changedFlag with
      // bit 1 set, passed through mixBits, plus the unchanged defaultFlag.
      CardContent(
          modifier,
          backgroundColor,
          contentColor,
          elevation,
          contentPadding, content, compose, mixBits(changedFlag or 1), defaultFlag)
    }
}
