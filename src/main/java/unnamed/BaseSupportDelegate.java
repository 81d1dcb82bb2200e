/*
 * Joins AbstractDelegate with the SupportContract interface and declares no members of its own.
 */
package unnamed;

public abstract class BaseSupportDelegate extends AbstractDelegate implements SupportContract {
}
