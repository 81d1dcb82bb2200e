/*
 * A strategy that turns a selection updater into a selection, with a shared default instance.
 */
package unnamed;

public interface Resolver {
    Selection2 resolve(SelectionUpdater2 updater);

    ResolverImpl DEFAULT = ResolverImpl.$$INSTANCE;
}
