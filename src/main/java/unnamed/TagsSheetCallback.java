/*
 * Wraps one of three static ConversationTagsBottomSheet functions as a three-argument Kotlin
 * function for one sheet. Kind 0 passes a ConversationTag, kind 1 a Function2 and any other kind a
 * wz as the first argument. The second argument is cast to j03 and the third is unboxed to int.
 */
package unnamed;

import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TagsSheetCallback implements Function3 {
    public final int kind;
    public final ConversationTagsBottomSheet sheet;

    public TagsSheetCallback(ConversationTagsBottomSheet conversationTagsBottomSheet, int i) {
        this.kind = i;
        this.sheet = conversationTagsBottomSheet;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue;
        int intValue2;
        switch (this.kind) {
            case 0:
                // A third argument that is not an Integer throws ClassCastException, as do wrong
                // types for the other casts.
                intValue = ((Integer) obj3).intValue();
                return ConversationTagsBottomSheet.p(this.sheet, (ConversationTag) obj, (j03) obj2, intValue);
            case 1:
                intValue2 = ((Integer) obj3).intValue();
                return ConversationTagsBottomSheet.b0(this.sheet, (Function2) obj, (j03) obj2, intValue2);
            default:
                intValue2 = ((Integer) obj3).intValue();
                return ConversationTagsBottomSheet.A0(this.sheet, (wz) obj, (j03) obj2, intValue2);
        }
    }
}
