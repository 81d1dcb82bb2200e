/*
 * Supplies an indication that shows no visual feedback. createNode returns a new NoIndicationNode
 * for the given source, and rememberIndication returns a shared empty indication. equals uses
 * identity and hashCode is always -1.
 */
package unnamed;

public final class NoIndicationFactory implements IndicationProvider {
    public static final NoIndicationFactory INSTANCE = new NoIndicationFactory();

    @Override
    public final IndicationHandle createNode(InteractionHolder interactionSource) {
        return new NoIndicationNode(interactionSource);
    }

    @Override
    public final IndicationDrawer rememberIndication(InteractionHolder interactionSource, UiComposerImpl composer) {
        // The replace group is opened and closed with nothing inside, and interactionSource does
        // not affect the result.
        composer.startReplaceGroup(1257603829);
        composer.end(false);
        return IntentFlagUtils.EMPTY_INDICATION;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return -1;
    }
}
