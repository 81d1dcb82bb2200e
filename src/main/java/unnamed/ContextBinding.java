/*
 * Builds a ContextLoader from the given loader configuration and executor, always passing the
 * stored Context; the dependency field is kept but is not read here.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextBinding implements LoaderFactory {
    public final Context context;
    public final BindingSource dependency;

    public ContextBinding(BindingSource bindingSource, Context context) {
        this.dependency = bindingSource;
        this.context = context;
    }

    @Override
    public final ContextLoader create(LoaderConfig loaderConfig, Executor executor) {
        return new ContextLoader(loaderConfig, executor, this.context);
    }
}
