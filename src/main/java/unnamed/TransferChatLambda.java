/*
 * One function type that draws either of two bottom-sheet items for a fixed position.
 */
package unnamed;

import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet;

import kotlin.jvm.functions.Function2;

public final class TransferChatLambda implements Function2 {
    
    public final TransferChatBottomSheet sheet;
    
    public final int position;
    
    /**
     * The mode decides which render method invoke calls.
     */
    public final int mode;

    public TransferChatLambda(TransferChatBottomSheet sheet, int position, int mode) {
        this.mode = mode;
        this.sheet = sheet;
        this.position = position;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        j03 composer = (j03)composerObject;
        // Unboxing fails on a null argument and the cast fails on a non-Integer one.
        int changed = (Integer)changedObject;
        // Mode 0 draws renderItem. Any other value, not only 1, falls to renderAlternateItem.
        switch(mode) {
            case 0: {
                return TransferChatBottomSheet.renderItem(this.sheet, this.position, composer, changed);
            }
            default: {
                return TransferChatBottomSheet.renderAlternateItem(this.sheet, this.position, composer, changed);
            }
        }
    }
}
