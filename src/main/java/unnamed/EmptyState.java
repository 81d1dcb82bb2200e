package unnamed;

/**
 * Use the shared EMPTY instance.
 */
public final class EmptyState extends ThemeUtils2 {
    public static final EmptyState EMPTY = new EmptyState();
}
