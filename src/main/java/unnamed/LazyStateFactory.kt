/*
 * Builds an ArticlesRepository on demand from the ArticlesSource held in owner.source.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public class `LazyStateFactory$1`(private val owner: CallApiImpl) :
    Lambda<ArticlesRepository>(0), Function0<ArticlesRepository> {
    public override fun invoke(): ArticlesRepository = ArticlesRepository(owner.source.value as ArticlesSource)
}
