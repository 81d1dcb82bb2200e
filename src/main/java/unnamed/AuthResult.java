/*
 * Enumerates three result constants, OK, BAD_CONFIG and AUTH_ERROR, with no added state.
 */
package unnamed;

public enum AuthResult {
    OK,
    BAD_CONFIG,
    AUTH_ERROR,
}
