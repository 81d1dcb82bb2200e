/*
 * Defers one of two binder calls until invocation. Variant 0 calls the conversation-tags sheet's
 * header with the stored binder, and any other variant calls the image editor layout's
 * resolveBinder instead.
 */
package unnamed;

import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout;
import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet;

import kotlin.jvm.functions.Function0;

public final class LazyCallAdapter implements Function0 {
    public final int variant;
    public final NavControllerBinder binder;

    public LazyCallAdapter(NavControllerBinder navControllerBinder, int variant) {
        this.variant = variant;
        this.binder = navControllerBinder;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ConversationTagsBottomSheet.header(this.binder);
            default:
                return ImageEditorLayout.resolveBinder(this.binder);
        }
    }
}
