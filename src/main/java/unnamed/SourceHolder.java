package unnamed;

public final class SourceHolder {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final SourceElement source;

    public SourceHolder(SourceElement source) {
        this.source = source;
    }
}
