/*
 * Builds a ViewModelWrapper on each call from callApi's lazy repository, cast to
 * ArticlesRepository.
 */
package unnamed

class ViewModelWrapperFactory(private val callApi: CallApiImpl) : Function0<ViewModelWrapper> {
    override fun invoke(): ViewModelWrapper {
        return ViewModelWrapper(callApi.lazyRepository.value as ArticlesRepository)
    }
}
