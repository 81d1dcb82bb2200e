/*
 * Bundles a key function, a type function and a ComposableLambda2 value; only the two functions
 * are exposed through the TypedKeyProvider getters, and metadata is read from its public field.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PropertyDescriptor2 implements TypedKeyProvider {
    public final Function1 keyFunction;
    public final Function1 typeFunction;
    public final ComposableLambda2 metadata;

    public PropertyDescriptor2(Function1 keyFunction, Function1 typeFunction, ComposableLambda2 metadata) {
        this.keyFunction = keyFunction;
        this.typeFunction = typeFunction;
        this.metadata = metadata;
    }

    @Override
    public final Function1 getKey() {
        return this.keyFunction;
    }

    @Override
    public final Function1 getType() {
        return this.typeFunction;
    }
}
