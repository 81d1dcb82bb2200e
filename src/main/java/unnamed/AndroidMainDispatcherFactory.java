/*
 * Empty implementation of the coroutines main-dispatcher factory interface; its body declares
 * nothing.
 */
package unnamed;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class AndroidMainDispatcherFactory implements MainDispatcherFactory {
}
