/*
 * Exposes a DelegateHandle through a single getter.
 */
package unnamed;

public interface DelegateProvider {
    DelegateHandle getDelegate();
}
