/*
 * Wraps the owner's lazyRepository value, cast to ArticlesRepository, in a new RepositoryHolder on
 * every call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ProviderLambda3(private val owner: CallApiImpl) : Lambda<RepositoryHolder>(0),
    Function0<RepositoryHolder> {
    override fun invoke(): RepositoryHolder {
        return RepositoryHolder(owner.lazyRepository.value as ArticlesRepository)
    }
}
