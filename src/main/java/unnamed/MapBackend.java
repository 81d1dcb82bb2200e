package unnamed;

/**
 * The backend a map client's API calls name.
 */
public enum MapBackend {
    ZOHO("zoho");

    private final String value;

    MapBackend(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
