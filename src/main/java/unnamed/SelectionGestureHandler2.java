/*
 * Turns text-field drag gestures into selection updates on a SelectionManager. Each update sets
 * the manager's state to Cursor or Selection depending on whether the resulting range is
 * collapsed. Both entry points act only when the manager is enabled, the text is non-empty and the
 * field state has a layout result, and they return false otherwise. Starting a selection requests
 * focus, records the drag start, resets previousDragOffset to −1 and enters selection mode before
 * the first update. Extending then passes each new position as a non-start update.
 */
package unnamed;

public final class SelectionGestureHandler2 implements SelectionCallback {
   public final SelectionManager manager;

   public SelectionGestureHandler2(SelectionManager textfieldselectionmanager) {
      super();
      this.manager = textfieldselectionmanager;
   }

   @Override
   public final void reset() {
   }

   @Override
   public final boolean extendSelection(long position, Resolver adjustment) {
      SelectionManager selectionManager = this.manager;
      if (selectionManager.isEnabled() && selectionManager.getValue().annotatedString.text.length() != 0) {
         TextFieldState state = selectionManager.state;
         if (state != null && state.getLayoutResult() != null) {
            // Passes false for isStartOfSelection, so the update is treated as extending an
            // existing drag.
            this.updateSelection(selectionManager.getValue(), position, false, adjustment);
            return true;
         }
      }

      return false;
   }

   @Override
   public final boolean startSelection(long position, Resolver adjustment) {
      SelectionManager selectionManager = this.manager;
      if (selectionManager.isEnabled() && selectionManager.getValue().annotatedString.text.length() != 0) {
         TextFieldState state = selectionManager.state;
         if (state != null && state.getLayoutResult() != null) {
            FocusRequester focusRequester = selectionManager.focusRequester;
            if (focusRequester != null) {
               FocusRequester.requestFocus(focusRequester);
            }

            // The stored start position is the one used for the first update just below.
            selectionManager.dragStartPosition = position;
            selectionManager.previousDragOffset = -1;
            selectionManager.enterSelectionMode(true);
            this.updateSelection(selectionManager.getValue(), selectionManager.dragStartPosition, true, adjustment);
            return true;
         }
      }

      return false;
   }

   public final void updateSelection(TextFieldValue value, long position, boolean isStartOfSelection, Resolver adjustment) {
      SelectionManager selectionManager = this.manager;
      // The manager returns the new range packed into a long, which is then checked for collapse.
      long range = SelectionManager.updateSelection(selectionManager, value, position, isStartOfSelection, false, adjustment, false);
      // A collapsed range shows a cursor instead of a selection
      SelectionState2 selectionState;
      if (TextRange.isCollapsed(range)) {
         selectionState = SelectionState2.Cursor;
      } else {
         selectionState = SelectionState2.Selection;
      }

      selectionManager.setSelectionState(selectionState);
   }
}
