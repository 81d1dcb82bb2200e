package unnamed;

/**
 * Paths of the maps service's endpoints, by name.
 */
public final class MapServiceEndpoints {
    public static String getEndpoint(String name) {
        return name;
    }
}
