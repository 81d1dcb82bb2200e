/*
 * Reads settings from the articles repository's preference store and logs any exception through
 * LiveChatUtil. The repository comes from a lazily created shared instance. launchResourceAction
 * hands the type, id and action to a ResourceLoadCoroutine launched in CoroutineScopes.appScope.
 */
package unnamed

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment
import com.zoho.livechat.android.utils.LiveChatUtil

private val resourceDataLazy = lazy(ApplicationDatabaseProvider)

private val resourceSearchLazy = lazy(ResourceSearchProvider)

private val resourceDepartmentsLazy = lazy(DefaultStateFactory2)

private val defaultProviderLazy = lazy(DefaultProviderLambda)

private val dataSourceLazy = lazy(SharedInstanceFactory)

internal fun isResourceSearchEnabled(): Boolean {
    // runCatching captures any exception from the preference store, so callers never see it; it is
    // logged on the next line.
    val result = dataSourceLazy.value.articlesRepository.runCatching {
        preferenceSetStore.isSearchEnabled()
    }
    result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
    return CollectionUtils.orFalse(result.toDataResult().data)
}

internal fun getSelectedResourceId(): String? {
    val result = dataSourceLazy.value.articlesRepository.runCatching {
        preferenceSetStore.getSelectedId()
    }
    result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
    return result.toDataResult().data
}

internal fun getResourceDepartments(): List<ResourceDepartment> {
    val result = dataSourceLazy.value.articlesRepository.runCatching {
        preferenceSetStore.getAllDepartments().map { d ->
            ResourceDepartment(d.id, d.name)
        }
    }
    result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
    // A null data value becomes an empty list. Departments are sorted with
    // ResourceDepartmentComparator(0).
    return (result.toDataResult().data ?: emptyList()).sortedWith(ResourceDepartmentComparator(0))
}

internal fun launchResourceAction(
    resourceType: ResourceType,
    action: ResourceAction,
    id: String?
) {
    Dispatcher.launch(
        CoroutineScopes.appScope,
        block = ResourceLoadCoroutine(resourceType, id, action, null)
    )
}
