/*
 * Holds text and icon composables and renders them together through TextIconRow when Content
 * composes.
 */
package unnamed

import androidx.compose.runtime.Composable

public class TextIconContentLambda(private val text: @Composable () -> Unit, private val icon: @Composable () -> Unit) {
  @Composable
  public fun Content() {
    TextIconRow(text, icon)
  }
}
