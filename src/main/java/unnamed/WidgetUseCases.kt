/*
 * Plain holder that groups a t0d value with the widget and form use cases as named properties; it
 * defines no behavior of its own.
 */
package unnamed

class WidgetUseCases(
    val retrofit: t0d,
    val getWidgetsMeta: GetWidgetsMetaUseCase,
    val syncWidgets: GetWidgetsUseCase,
    val getWidgets: WidgetsUseCase,
    val updateWidgets: WidgetsFetchUseCase,
    val invokeWidgetAction: WidgetsFetcher,
    val formSubmitHandler: PortalWidgetsUseCase,
    val formCancelHandler: WidgetsFetcher2,
    val formChangeHandler: WidgetsFetcher3,
    val formDynamicFieldQueryHandler : DynamicFieldsService,
    val formFileUpload : PortalWidgetsFetcher,
    val formFileDelete : WidgetFetcher,
)
