/*
 * Pairs selected paragraph elements with the int array of elements to draw. The constructor's
 * third int argument is not stored.
 */
package unnamed;

public final class RenderTarget {
    public final ParcelableSlotArray selectedParagraphElements;
    public final int[] elementsToDraw;

    public RenderTarget(ParcelableSlotArray selectedParagraphElements, int[] elementsToDraw, int i) {
        this.selectedParagraphElements = selectedParagraphElements;
        this.elementsToDraw = elementsToDraw;
    }
}
