package unnamed;

/**
 * Methods of the maps client's requests.
 */
public enum HttpMethod {
    GET,
    POST
}
