package unnamed;

public enum Singleton {
    VALUE;
    private Singleton() {
    }
}
