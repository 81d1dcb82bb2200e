/*
 * Acts as a two-argument UI function that draws one of two editor toolbar icons, chosen by kind: 0
 * for crop, any other value for annotation. The icon takes the palette's primary color when the
 * current editor state has the matching type, and the secondary color otherwise. It returns Unit
 * whether it drew the icon or skipped it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditorToolbarContent implements Function2 {

    public final int kind;
    public final EditorType editorState;
    public final ColorPalette labels;

    public EditorToolbarContent(EditorType editorType, ColorPalette colorPalette, int i) {
        this.kind = i;
        this.editorState = editorType;
        this.labels = colorPalette;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // The second argument must be a non-null Integer, or unboxing throws.
        int intValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                // The low bits of the integer decide whether to draw. For example, value 2 gives
                // (2 & 3) == 2, so the second argument is false. When shouldExecute declines, the
                // group is skipped instead of drawn.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    IconKt2.PainterIcon(HandlerFactory2.painterResource(com.zoho.salesiq.R.drawable.media_editor_crop, composerImpl, 0), null, null,
                            this.editorState instanceof CropEditorType ? this.labels.primary : this.labels.secondary, composerImpl, 48, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                UiComposerImpl composerImpl2 = (UiComposerImpl) composer;
                if (composerImpl2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    IconKt2.PainterIcon(HandlerFactory2.painterResource(com.zoho.salesiq.R.drawable.media_editor_annotation, composerImpl2, 0), null, null,
                            this.editorState instanceof AnnotationEditorType ? this.labels.primary : this.labels.secondary, composerImpl2, 48, 4);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
