/*
 * Wraps content so it runs with one composition local value provided, letting the pair be passed
 * around as one composable call.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue

public class ContentLambda(
  private val value: ProvidedValue<*>,
  private val content: @Composable () -> Unit,
) {
  @Composable
  public operator fun invoke(): Unit = CompositionLocalProvider(value,content)
}
