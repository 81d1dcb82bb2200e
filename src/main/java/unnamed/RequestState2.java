package unnamed;

public final class RequestState2 {
    public ra8 session;
    public Density2 context;
    public ContextHolder loader;
    public qef stream;
    public Object payload;
    public long position;
}
