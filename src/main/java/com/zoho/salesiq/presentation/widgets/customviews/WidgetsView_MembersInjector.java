/*
 * Dagger members injector that fills twelve fields of WidgetsView: one Retrofit and eleven widget
 * and form use cases. The constructor keeps one provider per field, in the order of its
 * parameters. injectMembers resolves each provider once and assigns the result through the
 * matching static inject method. Each inject method writes its field directly, so those fields
 * must stay visible to this package. Adding a dependency means keeping four things in step: a
 * provider field, a constructor parameter, a line in injectMembers and an inject method.
 */
package com.zoho.salesiq.presentation.widgets.customviews;

import com.zoho.salesiq.domain.widgets.usecases.FormCancelHandlerUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormChangeHandlerUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormDynamicFieldQueryHandlerUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormFileDeleteUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormFileUploadUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormSubmitHandlerUseCase;
import com.zoho.salesiq.domain.widgets.usecases.GetWidgetsMetaUseCase;
import com.zoho.salesiq.domain.widgets.usecases.GetWidgetsUseCase;
import com.zoho.salesiq.domain.widgets.usecases.InvokeWidgetActionUseCase;
import com.zoho.salesiq.domain.widgets.usecases.SyncWidgetsUseCase;
import com.zoho.salesiq.domain.widgets.usecases.UpdateWidgetsUseCase;
import retrofit2.Retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets WidgetsView's Retrofit and use-case fields; the app's component calls the static inject methods one by one.
 */
public final class WidgetsView_MembersInjector implements MembersInjector<WidgetsView> {
  /**
   * Retrofit is the only dependency here that is not a use case, and injectMembers resolves and
   * sets it first.
   */
  private final Provider<Retrofit> retrofitProvider;
  /**
   * The use-case providers appear in the same order here, in the constructor and in injectMembers,
   * which keeps the long positional constructor easy to check against the call sites.
   */
  private final Provider<GetWidgetsMetaUseCase> getWidgetsMetaProvider;
  private final Provider<SyncWidgetsUseCase> syncWidgetsProvider;
  private final Provider<GetWidgetsUseCase> getWidgetsProvider;
  private final Provider<UpdateWidgetsUseCase> updateWidgetsProvider;
  private final Provider<InvokeWidgetActionUseCase> invokeWidgetActionProvider;
  private final Provider<FormSubmitHandlerUseCase> formSubmitHandlerProvider;
  private final Provider<FormCancelHandlerUseCase> formCancelHandlerProvider;
  private final Provider<FormChangeHandlerUseCase> formChangeHandlerProvider;
  private final Provider<FormDynamicFieldQueryHandlerUseCase> formDynamicFieldQueryHandlerProvider;
  private final Provider<FormFileUploadUseCase> formFileUploadProvider;
  private final Provider<FormFileDeleteUseCase> formFileDeleteProvider;

  /**
   * No two of the twelve parameters share a type, so a call that passes two of them in the wrong
   * order does not compile.
   */
  public WidgetsView_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<GetWidgetsMetaUseCase> getWidgetsMetaProvider, Provider<SyncWidgetsUseCase> syncWidgetsProvider, Provider<GetWidgetsUseCase> getWidgetsProvider, Provider<UpdateWidgetsUseCase> updateWidgetsProvider, Provider<InvokeWidgetActionUseCase> invokeWidgetActionProvider, Provider<FormSubmitHandlerUseCase> formSubmitHandlerProvider, Provider<FormCancelHandlerUseCase> formCancelHandlerProvider, Provider<FormChangeHandlerUseCase> formChangeHandlerProvider, Provider<FormDynamicFieldQueryHandlerUseCase> formDynamicFieldQueryHandlerProvider, Provider<FormFileUploadUseCase> formFileUploadProvider, Provider<FormFileDeleteUseCase> formFileDeleteProvider) {
    this.retrofitProvider = retrofitProvider;
    this.getWidgetsMetaProvider = getWidgetsMetaProvider;
    this.syncWidgetsProvider = syncWidgetsProvider;
    this.getWidgetsProvider = getWidgetsProvider;
    this.updateWidgetsProvider = updateWidgetsProvider;
    this.invokeWidgetActionProvider = invokeWidgetActionProvider;
    this.formSubmitHandlerProvider = formSubmitHandlerProvider;
    this.formCancelHandlerProvider = formCancelHandlerProvider;
    this.formChangeHandlerProvider = formChangeHandlerProvider;
    this.formDynamicFieldQueryHandlerProvider = formDynamicFieldQueryHandlerProvider;
    this.formFileUploadProvider = formFileUploadProvider;
    this.formFileDeleteProvider = formFileDeleteProvider;
  }

  @Override
  public void injectMembers(WidgetsView instance) {
    // The providers are resolved one after another on the calling thread. If one throws, the
    // fields before it are already assigned and the fields after it stay untouched.
    injectRetrofit(instance, retrofitProvider.get());
    injectGetWidgetsMeta(instance, getWidgetsMetaProvider.get());
    injectSyncWidgets(instance, syncWidgetsProvider.get());
    injectGetWidgets(instance, getWidgetsProvider.get());
    injectUpdateWidgets(instance, updateWidgetsProvider.get());
    injectInvokeWidgetAction(instance, invokeWidgetActionProvider.get());
    injectFormSubmitHandler(instance, formSubmitHandlerProvider.get());
    injectFormCancelHandler(instance, formCancelHandlerProvider.get());
    injectFormChangeHandler(instance, formChangeHandlerProvider.get());
    injectFormDynamicFieldQueryHandler(instance, formDynamicFieldQueryHandlerProvider.get());
    injectFormFileUpload(instance, formFileUploadProvider.get());
    injectFormFileDelete(instance, formFileDeleteProvider.get());
  }

  /**
   * The static inject methods take a value, not a provider, and assign it as given, including
   * null.
   */
  public static void injectRetrofit(WidgetsView instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectGetWidgetsMeta(WidgetsView instance, GetWidgetsMetaUseCase getWidgetsMeta) {
    instance.getWidgetsMeta = getWidgetsMeta;
  }

  public static void injectSyncWidgets(WidgetsView instance, SyncWidgetsUseCase syncWidgets) {
    instance.syncWidgets = syncWidgets;
  }

  public static void injectGetWidgets(WidgetsView instance, GetWidgetsUseCase getWidgets) {
    instance.getWidgets = getWidgets;
  }

  public static void injectUpdateWidgets(WidgetsView instance, UpdateWidgetsUseCase updateWidgets) {
    instance.updateWidgets = updateWidgets;
  }

  public static void injectInvokeWidgetAction(WidgetsView instance, InvokeWidgetActionUseCase invokeWidgetAction) {
    instance.invokeWidgetAction = invokeWidgetAction;
  }

  /**
   * The five form-handler setters from here on (submit, cancel, change, dynamic field query and
   * file upload) follow the same pattern, and each one writes only its own field.
   */
  public static void injectFormSubmitHandler(WidgetsView instance, FormSubmitHandlerUseCase formSubmitHandler) {
    instance.formSubmitHandler = formSubmitHandler;
  }

  public static void injectFormCancelHandler(WidgetsView instance, FormCancelHandlerUseCase formCancelHandler) {
    instance.formCancelHandler = formCancelHandler;
  }

  public static void injectFormChangeHandler(WidgetsView instance, FormChangeHandlerUseCase formChangeHandler) {
    instance.formChangeHandler = formChangeHandler;
  }

  public static void injectFormDynamicFieldQueryHandler(WidgetsView instance, FormDynamicFieldQueryHandlerUseCase formDynamicFieldQueryHandler) {
    instance.formDynamicFieldQueryHandler = formDynamicFieldQueryHandler;
  }

  public static void injectFormFileUpload(WidgetsView instance, FormFileUploadUseCase formFileUpload) {
    instance.formFileUpload = formFileUpload;
  }

  /**
   * This is the last of the twelve setters. Any new dependency needs its own setter here and a
   * matching call in injectMembers.
   */
  public static void injectFormFileDelete(WidgetsView instance, FormFileDeleteUseCase formFileDelete) {
    instance.formFileDelete = formFileDelete;
  }
}
