/*
 * Fills the nine use-case fields of a LiveVisitorUtil that already exists; nothing here constructs
 * it. The constructor stores one Provider per field. injectMembers then asks each provider for a
 * value and passes it to the matching static setter, which writes the field directly. The setters
 * are public, so a component can also call them one at a time without building this injector.
 */
package com.zoho.salesiq.presentation.livevisitor.utils;

import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.InsertLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.RemoveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.SyncLiveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateVisitorLastMessageInfo;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateVisitorPriorityUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveVisitorUtil_MembersInjector implements MembersInjector<LiveVisitorUtil> {
  /**
   * Providers are kept rather than values, so each injectMembers call fetches again. Whether that
   * yields a shared or a new use case depends on how each binding is provided.
   */
  private final Provider<InsertLiveVisitorUseCase> insertLiveVisitorProvider;
  private final Provider<SyncLiveVisitorsUseCase> syncLiveVisitorsProvider;
  private final Provider<GetLiveVisitorUseCase> getLiveVisitorProvider;
  private final Provider<GetLiveVisitorsUseCase> getLiveVisitorsProvider;
  private final Provider<UpdateLiveVisitorUseCase> updateLiveVisitorProvider;
  private final Provider<UpdateVisitorPriorityUseCase> updateVisitorPriorityProvider;
  private final Provider<UpdateVisitorLastMessageInfo> updateVisitorLastMessageInfoProvider;
  private final Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountProvider;
  private final Provider<RemoveVisitorsUseCase> removeVisitorProvider;

  /**
   * Parameters are positional. Every parameter type differs, so swapping two arguments fails to
   * compile instead of silently crossing fields.
   */
  public LiveVisitorUtil_MembersInjector(Provider<InsertLiveVisitorUseCase> insertLiveVisitorProvider, Provider<SyncLiveVisitorsUseCase> syncLiveVisitorsProvider, Provider<GetLiveVisitorUseCase> getLiveVisitorProvider, Provider<GetLiveVisitorsUseCase> getLiveVisitorsProvider, Provider<UpdateLiveVisitorUseCase> updateLiveVisitorProvider, Provider<UpdateVisitorPriorityUseCase> updateVisitorPriorityProvider, Provider<UpdateVisitorLastMessageInfo> updateVisitorLastMessageInfoProvider, Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountProvider, Provider<RemoveVisitorsUseCase> removeVisitorProvider) {
    this.insertLiveVisitorProvider = insertLiveVisitorProvider;
    this.syncLiveVisitorsProvider = syncLiveVisitorsProvider;
    this.getLiveVisitorProvider = getLiveVisitorProvider;
    this.getLiveVisitorsProvider = getLiveVisitorsProvider;
    this.updateLiveVisitorProvider = updateLiveVisitorProvider;
    this.updateVisitorPriorityProvider = updateVisitorPriorityProvider;
    this.updateVisitorLastMessageInfoProvider = updateVisitorLastMessageInfoProvider;
    this.getLiveVisitorsCountProvider = getLiveVisitorsCountProvider;
    this.removeVisitorProvider = removeVisitorProvider;
  }

  /**
   * Writes the fields in a fixed order, with one provider call each. If a provider throws, the
   * fields before it already hold new values and the later ones keep their old ones, leaving the
   * instance half-filled. A second call replaces every field.
   */
  @Override
  public void injectMembers(LiveVisitorUtil instance) {
    injectInsertLiveVisitor(instance, insertLiveVisitorProvider.get());
    injectSyncLiveVisitors(instance, syncLiveVisitorsProvider.get());
    injectGetLiveVisitor(instance, getLiveVisitorProvider.get());
    injectGetLiveVisitors(instance, getLiveVisitorsProvider.get());
    injectUpdateLiveVisitor(instance, updateLiveVisitorProvider.get());
    injectUpdateVisitorPriority(instance, updateVisitorPriorityProvider.get());
    injectUpdateVisitorLastMessageInfo(instance, updateVisitorLastMessageInfoProvider.get());
    injectGetLiveVisitorsCount(instance, getLiveVisitorsCountProvider.get());
    injectRemoveVisitor(instance, removeVisitorProvider.get());
  }

  /**
   * This is a plain field store, so LiveVisitorUtil's field must be visible from this package and
   * cannot be private. There is no null check: a null argument is stored as is.
   */
  public static void injectInsertLiveVisitor(LiveVisitorUtil instance, InsertLiveVisitorUseCase insertLiveVisitor) {
    instance.insertLiveVisitor = insertLiveVisitor;
  }

  public static void injectSyncLiveVisitors(LiveVisitorUtil instance, SyncLiveVisitorsUseCase syncLiveVisitors) {
    instance.syncLiveVisitors = syncLiveVisitors;
  }

  public static void injectGetLiveVisitor(LiveVisitorUtil instance, GetLiveVisitorUseCase getLiveVisitor) {
    instance.getLiveVisitor = getLiveVisitor;
  }

  public static void injectGetLiveVisitors(LiveVisitorUtil instance, GetLiveVisitorsUseCase getLiveVisitors) {
    instance.getLiveVisitors = getLiveVisitors;
  }

  public static void injectUpdateLiveVisitor(LiveVisitorUtil instance, UpdateLiveVisitorUseCase updateLiveVisitor) {
    instance.updateLiveVisitor = updateLiveVisitor;
  }

  public static void injectUpdateVisitorPriority(LiveVisitorUtil instance, UpdateVisitorPriorityUseCase updateVisitorPriority) {
    instance.updateVisitorPriority = updateVisitorPriority;
  }

  public static void injectUpdateVisitorLastMessageInfo(LiveVisitorUtil instance, UpdateVisitorLastMessageInfo updateVisitorLastMessageInfo) {
    instance.updateVisitorLastMessageInfo = updateVisitorLastMessageInfo;
  }

  public static void injectGetLiveVisitorsCount(LiveVisitorUtil instance, GetLiveVisitorsCountUseCase getLiveVisitorsCount) {
    instance.getLiveVisitorsCount = getLiveVisitorsCount;
  }

  /**
   * The setter follows the field name removeVisitor, not the type name RemoveVisitorsUseCase.
   */
  public static void injectRemoveVisitor(LiveVisitorUtil instance, RemoveVisitorsUseCase removeVisitor) {
    instance.removeVisitor = removeVisitor;
  }
}
