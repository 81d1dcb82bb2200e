/*
 * Adapts one of four content sections of the image editor layout to a two-argument function. The
 * section is picked by the variant fixed at construction, and the call passes on the stored layout
 * and flags together with the composer and the unboxed change mask.
 */
package unnamed;

import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout;

import kotlin.jvm.functions.Function2;

public final class EditorLayoutInvoker implements Function2 {
    public final ImageEditorLayout layout;
    public final int changedFlags;
    public final int variant;

    public EditorLayoutInvoker(ImageEditorLayout imageEditorLayout, int changedFlags, int variant) {
        this.variant = variant;
        this.layout = imageEditorLayout;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // Variants 0, 1 and 2 pick header, canvas and toolbar; every other value, negatives
        // included, falls through to footer.
        switch (this.variant) {
            case 0:
                return ImageEditorLayout.headerContent(this.layout, this.changedFlags, (UiComposer) obj, ((Integer) changed).intValue());
            case 1:
                return ImageEditorLayout.canvasContent(this.layout, this.changedFlags, (UiComposer) obj, ((Integer) changed).intValue());
            case 2:
                return ImageEditorLayout.toolbarContent(this.layout, this.changedFlags, (UiComposer) obj, ((Integer) changed).intValue());
            default:
                return ImageEditorLayout.footerContent(this.layout, this.changedFlags, (UiComposer) obj, ((Integer) changed).intValue());
        }
    }
}
