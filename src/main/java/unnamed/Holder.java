package unnamed;

public final class Holder {
    public final DateCallbackAdapter delegate;

    public Holder(DateCallbackAdapter dateCallbackAdapter) {
        this.delegate = dateCallbackAdapter;
    }
}
