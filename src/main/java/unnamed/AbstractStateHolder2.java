/*
 * Abstract holder whose subclasses must expose a deferred value as their delegate.
 */
package unnamed;

public abstract class AbstractStateHolder2 extends AbstractHolder {
    public abstract DeferredValue getDelegate();
}
