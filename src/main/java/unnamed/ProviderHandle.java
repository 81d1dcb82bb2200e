/*
 * Action target exposing a ProvidedComponent under a fixed index: get returns the component, run
 * activates it, and getType always reports the ProvidedComponent class, whatever the instance.
 */
package unnamed;

public final class ProviderHandle implements ActionTarget {
    public final ProvidedComponent owner;
    public final int index;

    public ProviderHandle(ProvidedComponent owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final int getId() {
        return this.index;
    }

    @Override
    public final Object get() {
        return this.owner;
    }

    @Override
    public final void run() {
        this.owner.activate();
    }

    @Override
    public final Class getType() {
        Class<ProvidedComponent> cls = ProvidedComponent.class;
        return cls;
    }
}
