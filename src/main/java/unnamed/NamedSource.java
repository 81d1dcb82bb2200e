package unnamed;

public final class NamedSource extends SourceBase {
    public NamedSource(String str) {
        super(str, null, false, 1);
    }
}
