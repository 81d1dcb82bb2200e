package unnamed

import android.view.KeyEvent

/**
 * Clears the selection when the back key is released while the state is in selection.
 */
internal class SelectionBackKeyHandler(
    private val state: yl8,
    private val manager: s9f,
) : (s28) -> Boolean {
    override fun invoke(keyEvent: s28): Boolean = handleKeyEvent(keyEvent.a)


   /**
    * Only the key-up of back counts, and only in Selection. Returns true when the event is
    * consumed.
    */
   fun handleKeyEvent(event: KeyEvent): Boolean {
        return if (state.a() == j07.Selection &&
            event.keyCode == KeyEvent.KEYCODE_BACK &&
            w28.D(event) == v28.a.getKeyUp_CS__XNY()
        ) {
            manager.f(null)
            true 
        } else {
            false
        }
    }
}
