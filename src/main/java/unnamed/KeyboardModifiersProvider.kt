/*
 * Forwards every read to the shared keyboard-modifier state held by KeyboardModifiersHost.
 */
package unnamed

internal object KeyboardModifiersProvider {

    internal val globalKeyboardModifiers: MutableState<KeyboardModifiers>
        get() = KeyboardModifiersHost.globalKeyboardModifiersState
}
