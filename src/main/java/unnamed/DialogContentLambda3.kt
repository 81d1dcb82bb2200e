/*
 * Hands a stored dialog-container setup to SheetComponents.renderContainer when invoked. The
 * lowest bit of the captured changed value is forced on before ChangedFlags.update, and defaults
 * is passed through unchanged.
 */
package unnamed

public class DialogContentLambda3(
   private val buttons: (Composer, Int) -> Unit,
   private val modifier: Modifier,
   private val title: (Composer, Int) -> Unit,
   private val text: (Composer, Int) -> Unit,
   private val shape: ComposeShape,
   private val backgroundColor: Long,
   private val contentColor: Long,
   private val changed: Int,
   private val defaults: Int
) : Function2<Composer, Int, Unit> {
   // The flags passed in are ignored; the captured ones are forwarded.
   public override operator fun invoke(composer: Composer, flags: Int) {
      SheetComponents.renderContainer(buttons, modifier, title, text, shape, backgroundColor, contentColor, composer, ChangedFlags.update(changed or 1), defaults);
   }
}
