/*
 * Builds and initializes a preview video graph factory by reflection, starting from the stored
 * frame processor factory.
 */
package unnamed;

public final class PreviewGraphLoader {
    public final DefaultFrameProcessorFactory factory;

    public PreviewGraphLoader(DefaultFrameProcessorFactory factory) {
        this.factory = factory;
    }

    public final void initialize() throws FrameProcessingException {
        try {
            // The class is found by name at runtime, so a missing class, constructor or method
            // surfaces as a caught exception and is rethrown wrapped.
            Object graphFactory = Class.forName("androidx.media3.effect.PreviewingSingleInputVideoGraph$Factory")
                    .getConstructor(FrameProcessorFactory.class).newInstance(this.factory);
            graphFactory.getClass().getMethod("initialize").invoke(graphFactory);
        } catch (Exception e) {
            throw FrameProcessingException.from(e);
        }
    }
}
