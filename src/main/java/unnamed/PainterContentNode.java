/*
 * Content node holding a painter modifier and a painter source fixed at construction. Both getters
 * return these same instances.
 */
package unnamed;

public final class PainterContentNode extends ContentNode {
    public final PainterModifier modifier;
    public final PainterSource painter;

    public PainterContentNode(PainterModifier painterModifier, PainterSource painterSource) {
        this.modifier = painterModifier;
        this.painter = painterSource;
    }

    @Override
    public final PainterSource getPainter() {
        return this.painter;
    }

    @Override
    public final ByteOrder2 getModifier() {
        return this.modifier;
    }
}
