package unnamed;

/**
 * Holds the search listener of the screen in the foreground (LiveVisitorsList registers itself when
 * it resumes).
 */
public final class QueryListenerRegistry {
    public static final QueryListenerRegistry INSTANCE = new QueryListenerRegistry();

    public SearchQueryListener queryListener;

    private QueryListenerRegistry() {
    }
}
