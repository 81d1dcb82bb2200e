package unnamed;

/**
 * The maps server a client talks to (none can be had: this machine).
 */
public enum MapEnvironment {
    US("127.0.0.1");

    private final String domain;

    MapEnvironment(String domain) {
        this.domain = domain;
    }

    public String getMapsDomain() {
        return domain;
    }
}
