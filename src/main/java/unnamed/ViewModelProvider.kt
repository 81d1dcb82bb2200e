package unnamed

import kotlin.reflect.KClass

/**
 * `ViewModelProvider` returns ViewModels by key through a [StateHolder6] built from a
 * [ViewModelStore], a [ViewModelFactory2] and default creation extras.
 *
 * To create ViewModel bound to the lifespan of an activity or a fragment, you use the following code snippet:
 *
 * ```java
 * ViewModelProvider viewModelProvider = new ViewModelProvider(this, factory);
 * ViewModel viewModel = viewModelProvider.get(ViewModel.class);
 * ```
 */
class ViewModelProvider(
    store: ViewModelStore,
    factory: ViewModelFactory2,
    defaultCreationExtras: ViewModelExtras,
) {
    /**
     * Every get goes through this holder, which looks ViewModels up by a string key.
     */
    val impl = StateHolder6(store, factory, defaultCreationExtras)

    /**
     * Creates a `ViewModelProvider` for the store of the given `ViewModelStoreOwner`.
     *
     * This `ViewModelProvider` uses [HasDefaultViewModelProviderFactory] if available and
     * the default factory and empty extras otherwise.
     *
     * @param owner          a `ViewModelStoreOwner` whose [ViewModelStore] will be used to
     * retrieve/store ViewModels.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.viewModelStore,
        if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory
        else ViewModelFactory.DEFAULT,
        if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else NoOpKeyLookup.EMPTY
    )

    /**
     * Creates a `ViewModelProvider`, which will create `ViewModels` via the given `Factory` and retain them in a
     * store of the given `ViewModelStoreOwner`. The owner also has to provide default creation extras.
     *
     * @param owner   a `ViewModelStoreOwner` whose [ViewModelStore] will be used to
     * retrieve/store ViewModels.
     * @param factory a `Factory` which will be used to create new `ViewModels`.
     */
    constructor(owner: ViewModelStoreOwner, factory: ViewModelFactory2) : this(
        owner.viewModelStore,
        factory,
        (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
    )

    /**
     * Creates a `ViewModelProvider`, which will create `ViewModels` via the given
     * `Factory` and retain them in a store of the given `ViewModelStore`.
     *
     * @param store   `ViewModelStore` where ViewModels will be stored.
     * @param factory factory a `Factory` instance that will be used to instantiate
     * new ViewModels
     */
    constructor(store: ViewModelStore, factory: ViewModelFactory2) : this(store, factory, NoOpKeyLookup.EMPTY)

    /**
     * Returns the ViewModel for [modelClass] under a default key derived from its qualified name.
     *
     * @param modelClass The class of the ViewModel to create an instance of it if it is not present.
     */
    operator fun get(modelClass: KClass<*>): CloseableViewModel {
        // qualifiedName is null for local and anonymous classes, so they have no default key.
        val canonicalName = modelClass.qualifiedName
        if (canonicalName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        // The default key is a fixed prefix plus the qualified name, e.g. a class a.B gives a key
        // ending in ":a.B". Repeated get calls for the same class use the same key.
        return impl.getOrCreate(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
            modelClass
        )
    }

    /**
     * Returns the ViewModel for [modelClass] under the given [key].
     *
     * @param modelClass     The class of the ViewModel to create an instance of it if it is not present.
     */
    operator fun get(modelClass: Class<*>, key: String): CloseableViewModel {
        // The key is used unchanged, without the default prefix.
        return impl.getOrCreate(key, modelClass.kotlin)
    }

    companion object {
        val DEFAULT_KEY_CACHE = PlaybackFactory(28)
    }
}
