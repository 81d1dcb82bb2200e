/*
 * Turns hardware key events on a text field into edits. Printable key-down characters, combined
 * with any stored dead-key accent, are committed as text. Other key-down events go through
 * modifier-specific tables to find a KeyCommand, which runs against an edit session built from the
 * current value. The composable invoke keeps the pending and dead-key holders across
 * recompositions and rebuilds the key state each time. Changes are reported through onValueChange,
 * and commands that edit text run only when the field is editable.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import kotlin.jvm.internal.Ref

/**
 * Extends the [TextFieldState] with the ability to handle key events. The given [manager] is the
 * [SelectionManager] for this text field.
 */
internal class TextFieldKeyInputModifier(
  private val state: TextFieldState,
  private val manager: SelectionManager,
  private val value: TextFieldValue,
  private val editable: Boolean,
  private val singleLine: Boolean,
  private val offsetMapping: OffsetMapping,
  private val undoManager: BoundedTextBuffer?,
  private val onValueChange: (TextFieldValue) -> Unit,
  private val imeAction: Int
) {
  @Composable
  operator fun invoke(modifier: Modifier): Modifier {
    // These are remembered so that pending and the stored accent outlive recompositions. A fresh
    // DeadKeyState would lose an accent typed just before the next key.
    val pending = remember { PendingHolder() }
    val deadKeyState = remember { DeadKeyState() }

    val keyState =
      TextFieldKeyState(
        state = state,
        manager = manager,
        value = value,
        editable = editable,
        singleLine = singleLine,
        pending = pending,
        offsetMapping = offsetMapping,
        undoManager = undoManager,
        deadKeyState = deadKeyState,
        onValueChange = onValueChange,
        imeAction = imeAction
      )
    // A new processor is made only when keyState is not equal to the remembered one.
    val processor = remember(keyState) { TextFieldKeyProcessor(keyState) }

    return Modifier.onKeyEvent(processor)
  }

  private class TextFieldKeyProcessor(private val receiver: TextFieldKeyState) :
    (KeyEventWrapper) -> Boolean {
    /**
     * Returns true only for text committed on an editable field, or for a command that ran with
     * consumed still set. Every other path returns false, so the event stays unconsumed.
     */
    override operator fun invoke(event: KeyEventWrapper): Boolean {
      val receiver = receiver
      val pending = receiver.pending
      val editable = receiver.editable
      val event = event.nativeKeyEvent
      // Only ACTION_DOWN events whose unicodeChar is not an ISO control character produce text.
      // Keys without a character report 0, which counts as a control character, so arrows and
      // similar keys go to the command tables.
      val textInputResult: CommitTextCommand? =
        if (
          event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)
        ) {
          val deadKeyState = receiver.deadKeyState
          val unicodeChar = event.unicodeChar
          // There are three cases. A dead key stores its accent, a key after a stored accent tries
          // to combine with it, and any other key passes through as itself.
          val newDeadKey: Int?
          val newKey: Int?
          if (unicodeChar and KeyCharacterMap.COMBINING_ACCENT != 0) {
            // This is a combining accent. Store it and suppress it from further processing
            // and input.
            deadKeyState.deadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
            // With no character to commit, textInputResult is null and the event reaches the
            // key-down mapping below.
            newDeadKey = null
          } else if (deadKeyState.deadChar != null) {
            // We had a combining accent in the dead key state. If this key together with it
            // combines to a new character, use that.
            val oldDeadKey = deadKeyState.deadChar!!
            // The accent is cleared first so that it applies to exactly one following key, whether
            // or not the two combine.
            deadKeyState.deadChar = null
            // getDeadChar returns 0 when the pair has no combined form, and takeIf turns that into
            // null. The plain character is then used and the accent is dropped; for example, an
            // acute accent followed by x gives just x.
            val combined =
              KeyCharacterMap.getDeadChar(oldDeadKey, unicodeChar).takeIf { it != 0 }
            newDeadKey = combined ?: unicodeChar
          } else {
            newDeadKey = unicodeChar
          }
          newKey = newDeadKey

          // appendCodePoint writes a surrogate pair for code points above U+FFFF, so the committed
          // text can be two chars long.
          newKey?.let { key -> CommitTextCommand(buildString { appendCodePoint(key) }, 1) }
        } else null

      return if (textInputResult != null) {
        if (editable) {
          // Typed text goes through applyEdits, and pending is cleared afterwards. On a read-only
          // field the method returns false instead.
          receiver.applyEdits(ListFactory.singleton(textInputResult))
          pending.value = null
          true
        } else false
      } else if (KeyEventWrapper(event).type == KeyEventType.KeyDown) {
        // Alt-based line navigation is checked before the common bindings.
        var keyCommand: KeyCommand? =
          if (event.isShiftPressed && event.isAltPressed) {
            val key = KeyCodes.toKey(event.keyCode)
            // Shift+Alt is tested before Alt alone, because the Alt-only branch would also match
            // and turn line selection into plain line movement.
            when {
              KeyValues.same(key, TextKeys.left) -> KeyCommand.SELECT_LINE_LEFT
              KeyValues.same(key, TextKeys.right) -> KeyCommand.SELECT_LINE_RIGHT
              KeyValues.same(key, TextKeys.up) -> KeyCommand.SELECT_HOME
              KeyValues.same(key, TextKeys.down) -> KeyCommand.SELECT_END
              else -> null
            }
          } else if (event.isAltPressed) {
            val key = KeyCodes.toKey(event.keyCode)
            when {
              KeyValues.same(key, TextKeys.left) -> KeyCommand.LINE_LEFT
              KeyValues.same(key, TextKeys.right) -> KeyCommand.LINE_RIGHT
              KeyValues.same(key, TextKeys.up) -> KeyCommand.HOME
              KeyValues.same(key, TextKeys.down) -> KeyCommand.END
              else -> null
            }
          } else null
        // The later tables run only when the Alt bindings found nothing. For example,
        // Alt+Backspace has no entry above, so it reaches DELETE_FROM_LINE_START below.
        if (keyCommand == null) {
          val defaultMapping = KeyMappings.defaultMapping
          keyCommand =
            if (event.isShiftPressed && event.isCtrlPressed) {
              val key = KeyCodes.toKey(event.keyCode)
              when {
                KeyValues.same(key, TextKeys.left) -> KeyCommand.SELECT_LEFT_WORD
                KeyValues.same(key, TextKeys.right) -> KeyCommand.SELECT_RIGHT_WORD
                KeyValues.same(key, TextKeys.up) -> KeyCommand.SELECT_PREV_PARAGRAPH
                KeyValues.same(key, TextKeys.down) -> KeyCommand.SELECT_NEXT_PARAGRAPH
                else -> null
              }
            } else if (event.isCtrlPressed) {
              val key = KeyCodes.toKey(event.keyCode)
              when {
                KeyValues.same(key, TextKeys.left) -> KeyCommand.LEFT_WORD
                KeyValues.same(key, TextKeys.right) -> KeyCommand.RIGHT_WORD
                KeyValues.same(key, TextKeys.up) -> KeyCommand.PREV_PARAGRAPH
                KeyValues.same(key, TextKeys.down) -> KeyCommand.NEXT_PARAGRAPH
                KeyValues.same(key, TextKeys.ctrlDeleteKey) -> KeyCommand.DELETE_PREV_CHAR
                KeyValues.same(key, TextKeys.delete) -> KeyCommand.DELETE_NEXT_WORD
                KeyValues.same(key, TextKeys.backspace) -> KeyCommand.DELETE_PREV_WORD
                KeyValues.same(key, TextKeys.deselectKey) -> KeyCommand.DESELECT
                else -> null
              }
            } else if (event.isShiftPressed) {
              // Shift is checked before Alt, so Shift+Alt+Backspace finds no entry here and moves
              // on to the shortcut stage.
              val key = KeyCodes.toKey(event.keyCode)
              when {
                KeyValues.same(key, TextKeys.home) -> KeyCommand.SELECT_LINE_START
                KeyValues.same(key, TextKeys.end) -> KeyCommand.SELECT_LINE_END
                else -> null
              }
            } else if (event.isAltPressed) {
              val key = KeyCodes.toKey(event.keyCode)
              when {
                KeyValues.same(key, TextKeys.backspace) -> KeyCommand.DELETE_FROM_LINE_START
                KeyValues.same(key, TextKeys.delete) -> KeyCommand.DELETE_TO_LINE_END
                else -> null
              }
            } else null
          if (keyCommand == null) {
            // Shortcut-modifier bindings first, then Shift-only and unmodified keys.
            val shortcut = (defaultMapping.shortcutModifier as ShortcutPredicate).predicate
            // shortcut is the predicate taken from the default mapping's shortcut modifier. It
            // decides which modifier counts as the shortcut key for the remaining tables.
            keyCommand =
              if (shortcut(KeyEventWrapper(event)) && event.isShiftPressed) {
                // With Shift held, only the undo key has a binding, and it gives REDO. Any other
                // shortcut+Shift key yields no command.
                if (KeyValues.same(KeyCodes.toKey(event.keyCode), TextKeys.undoKey)) {
                  KeyCommand.REDO
                } else null
              } else if (shortcut(KeyEventWrapper(event))) {
                val key = KeyCodes.toKey(event.keyCode)
                when {
                  KeyValues.same(key, TextKeys.copyKey) || KeyValues.same(key, TextKeys.insert) ->
                    KeyCommand.COPY
                  KeyValues.same(key, TextKeys.pasteKey) -> KeyCommand.PASTE
                  KeyValues.same(key, TextKeys.cutKey) -> KeyCommand.CUT
                  KeyValues.same(key, TextKeys.selectAllKey) -> KeyCommand.SELECT_ALL
                  KeyValues.same(key, TextKeys.redoKey) -> KeyCommand.REDO
                  KeyValues.same(key, TextKeys.undoKey) -> KeyCommand.UNDO
                  else -> null
                }
              } else if (!event.isCtrlPressed) {
                // This is reached only when neither the shortcut nor Ctrl is held. When Ctrl is
                // held but is not the shortcut, the outer else gives no command.
                if (event.isShiftPressed) {
                  val key = KeyCodes.toKey(event.keyCode)
                  when {
                    KeyValues.same(key, TextKeys.left) -> KeyCommand.SELECT_LEFT_CHAR
                    KeyValues.same(key, TextKeys.right) -> KeyCommand.SELECT_RIGHT_CHAR
                    KeyValues.same(key, TextKeys.up) -> KeyCommand.SELECT_UP
                    KeyValues.same(key, TextKeys.down) -> KeyCommand.SELECT_DOWN
                    KeyValues.same(key, TextKeys.pageUp) -> KeyCommand.SELECT_PAGE_UP
                    KeyValues.same(key, TextKeys.pageDown) -> KeyCommand.SELECT_PAGE_DOWN
                    KeyValues.same(key, TextKeys.home) -> KeyCommand.SELECT_LINE_START
                    KeyValues.same(key, TextKeys.end) -> KeyCommand.SELECT_LINE_END
                    KeyValues.same(key, TextKeys.insert) -> KeyCommand.PASTE
                    else -> null
                  }
                } else {
                  val key = KeyCodes.toKey(event.keyCode)
                  when {
                    KeyValues.same(key, TextKeys.left) -> KeyCommand.LEFT_CHAR
                    KeyValues.same(key, TextKeys.right) -> KeyCommand.RIGHT_CHAR
                    KeyValues.same(key, TextKeys.up) -> KeyCommand.UP
                    KeyValues.same(key, TextKeys.down) -> KeyCommand.DOWN
                    KeyValues.same(key, TextKeys.pageUp) -> KeyCommand.PAGE_UP
                    KeyValues.same(key, TextKeys.pageDown) -> KeyCommand.PAGE_DOWN
                    KeyValues.same(key, TextKeys.home) -> KeyCommand.LINE_START
                    KeyValues.same(key, TextKeys.end) -> KeyCommand.LINE_END
                    KeyValues.same(key, TextKeys.enter) ||
                      KeyValues.same(key, TextKeys.secondaryEnter) -> KeyCommand.NEW_LINE
                    KeyValues.same(key, TextKeys.backspace) -> KeyCommand.DELETE_PREV_CHAR
                    KeyValues.same(key, TextKeys.delete) -> KeyCommand.DELETE_NEXT_CHAR
                    KeyValues.same(key, TextKeys.pasteAction) -> KeyCommand.PASTE
                    KeyValues.same(key, TextKeys.cutAction) -> KeyCommand.CUT
                    KeyValues.same(key, TextKeys.copyAction) -> KeyCommand.COPY
                    KeyValues.same(key, TextKeys.tab) -> KeyCommand.TAB
                    else -> null
                  }
                }
              } else null
          }
        }

        // A command runs when its editsText is false or the field is editable. Otherwise the event
        // is left unconsumed.
        if (keyCommand != null && (!keyCommand.editsText || editable)) {
          // consumed starts as true and is passed to KeyCommandHandler by reference. Whatever it
          // holds after the handler runs becomes the return value.
          val consumed = Ref.BooleanRef()
          consumed.element = true
          val function =
            KeyCommandHandler(keyCommand, receiver, consumed)
          val value = receiver.value
          // The session starts from the current value, the current layout result and the shared
          // pending holder. The handler works on the session, not on receiver.value.
          val editSession = TextFieldEditSession(
            value = value,
            offsetMapping = receiver.offsetMapping,
            layoutResultProxy = receiver.state.layoutResult(),
            pending = pending
          )
          function(editSession)

          val selectionChange = editSession.selection
          val textChange = editSession.text
          // onValueChange fires only when the session's text or selection differs from the
          // starting value, so a command that leaves both alone reports nothing.
          if (selectionChange != value.selection || textChange != value.text) {
            receiver.onValueChange(
              value.copy(
                text = textChange,
                selection = selectionChange
              )
            )
          }
          // This flag is set after every command that ran, whether or not the command changed
          // anything. A null undo manager skips it.
          receiver.undoManager?.pending = true
          consumed.element
        } else false
      } else false
    }
  }
}
