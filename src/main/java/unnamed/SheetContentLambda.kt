/*
 * One lambda class serves three sheet or menu content blocks, chosen by kind; the six captures
 * mean different things for each kind and are cast on every call. Kind 0 emits one dropdown item
 * per menu option and returns Unit. Kind 1 forwards to the reassign-chat sheet and every other
 * kind to the transfer-chat sheet, returning what those produce.
 */
package unnamed

import android.content.Context
import android.view.View
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import kotlin.jvm.internal.Ref

class SheetContentLambda(private val capture1: Any?,
                         private val capture2: Any?,
                         private val capture3: Any?,
                         private val capture4: Any?,
                         private val capture5: Any?,
                         private val capture6: Any?,
                         private val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when(kind){
            0 -> {
                // Captures must match the kind; a capture of the wrong type throws
                // ClassCastException here.
                val items = capture1 as List<*>
                val onSelect = capture2 as Function1<*, *>
                val onDismiss = capture3 as Function0<*>
                val context = capture4 as Context
                val selected = capture5 as MenuOption
                val itemData = capture6 as MenuItemData
                val columnScope = p1 as MenuColumnScope
                val composer = p2 as Composer
                val changedFlags = p3 as Int
                // Skipping is allowed only when the masked flags equal 16: flags 16 or 18 mask to
                // 16, while 17 masks to 17 and forces execution.
                val changed = (changedFlags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changedFlags and 1, changed)) {
                    for (item in items as List<MenuOption>) {
                        val composable = ComposableLambdas.rememberComposableLambda(-1662694962, composerImpl, MenuItemContentLambda(item, context, selected, itemData, 5))
                        // Each click handler depends on onSelect, the item's ordinal and
                        // onDismiss; remembered values are read in call order, so each pass of the
                        // loop uses the slot at its own position.
                        val invalid = composerImpl.changed(onSelect) or composerImpl.changed(item.ordinal) or composerImpl.changed(onDismiss)
                        var onClick: Any? = composerImpl.rememberedValue()
                        // Recreates the click handler only when its inputs changed
                        if (invalid || onClick === Composer.Empty) {
                            onClick = OverlayHandler(onSelect, 11, item, onDismiss)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        MenuItems.dropdownMenuItem(composable, onClick as Function0<*>, null, null, null, false, null, null, null, composerImpl, 6, 508);
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 1 and the else branch take the same argument order and differ only in the sheet
            // type of the third capture and the call target.
            1 -> return ReassignChatBottomSheet.sheetContent(
                capture1 as Ref.ObjectRef<*>,
                capture2 as MenuColumnScope,
                capture3 as ReassignChatBottomSheet,
                capture4 as View,
                capture5 as Function2<*, *, *>,
                capture6 as SheetController,
                p1 as SheetScope,
                p2 as Composer,
                p3 as Int
            )
            else -> return TransferChatBottomSheet.sheetContent(
                capture1 as Ref.ObjectRef<*>,
                capture2 as MenuColumnScope,
                capture3 as TransferChatBottomSheet,
                capture4 as View,
                capture5 as Function2<*, *, *>,
                capture6 as SheetController,
                p1 as SheetScope,
                p2 as Composer,
                p3 as Int
            );
        }
    }
}
