/*
 * Builds CustomMessageDispatcher instances from 21 sources, one per message processor, each a
 * Cancelable whose get() supplies a processor. create() captures the sources, get() asks each
 * source for its processor and passes the results to newInstance(), and newInstance() calls the
 * dispatcher constructor directly, so a caller that already holds processors can skip the sources.
 * The same fixed argument order runs through the fields, the constructor, create(), get() and
 * newInstance(). Adding or reordering a processor means changing all five in step with the
 * CustomMessageDispatcher constructor.
 */
package com.zoho.salesiq.pexhandlers.core;

import com.zoho.salesiq.pexhandlers.processors.AccTransChatProcessor;
import com.zoho.salesiq.pexhandlers.processors.AddSupportRepProcessor;
import com.zoho.salesiq.pexhandlers.processors.BotDeptChangeProcessor;
import com.zoho.salesiq.pexhandlers.processors.ChatQueueProcessor;
import com.zoho.salesiq.pexhandlers.processors.ChatSummaryProcessor;
import com.zoho.salesiq.pexhandlers.processors.DirectCallProcessor;
import com.zoho.salesiq.pexhandlers.processors.EndSupportProcessor;
import com.zoho.salesiq.pexhandlers.processors.ForwardSupportProcessor;
import com.zoho.salesiq.pexhandlers.processors.LeaveSupportProcessor;
import com.zoho.salesiq.pexhandlers.processors.LiveReportsProcessor;
import com.zoho.salesiq.pexhandlers.processors.MediaProcessor;
import com.zoho.salesiq.pexhandlers.processors.MissedVisitorProcessor;
import com.zoho.salesiq.pexhandlers.processors.NewChatProcessor;
import com.zoho.salesiq.pexhandlers.processors.PickupCompletionProcessor;
import com.zoho.salesiq.pexhandlers.processors.PickupSupportProcessor;
import com.zoho.salesiq.pexhandlers.processors.ReassignProcessor;
import com.zoho.salesiq.pexhandlers.processors.RejectTransChatProcessor;
import com.zoho.salesiq.pexhandlers.processors.RolePermissionsProcessor;
import com.zoho.salesiq.pexhandlers.processors.TransChatProcessor;
import com.zoho.salesiq.pexhandlers.processors.TransferCompleteProcessor;
import com.zoho.salesiq.pexhandlers.processors.UpdateMonitorProcessor;

import unnamed.Cancelable;

/**
 * Is itself a Cancelable of the dispatcher, so it can be passed wherever such a source is
 * expected; it holds no dispatcher and builds a new one on every get().
 */
public final class CustomMessageDispatcher_Factory implements Cancelable<CustomMessageDispatcher> {
  /**
   * Argument 1 of 21. Every source field is final, assigned once by the private constructor and
   * read only in get().
   */
  private final Cancelable<NewChatProcessor> newChatProcessorProvider;

  /**
   * Argument 2, resolved right after the new chat source.
   */
  private final Cancelable<EndSupportProcessor> endSupportProcessorProvider;

  /**
   * Argument 3 in get(), create() and newInstance().
   */
  private final Cancelable<LeaveSupportProcessor> leaveSupportProcessorProvider;

  /**
   * Argument 4 in get(), create() and newInstance().
   */
  private final Cancelable<PickupSupportProcessor> pickupSupportProcessorProvider;

  /**
   * Argument 5, placed directly after the pickup support source.
   */
  private final Cancelable<PickupCompletionProcessor> pickupCompletionProcessorProvider;

  /**
   * Argument 6 in get(), create() and newInstance().
   */
  private final Cancelable<MissedVisitorProcessor> missedVisitorProcessorProvider;

  /**
   * Argument 7 in get(), create() and newInstance().
   */
  private final Cancelable<TransChatProcessor> transChatProcessorProvider;

  /**
   * Argument 8, directly after the transfer chat source.
   */
  private final Cancelable<TransferCompleteProcessor> transferCompleteProcessorProvider;

  /**
   * Argument 9 in get(), create() and newInstance().
   */
  private final Cancelable<AccTransChatProcessor> accTransChatProcessorProvider;

  /**
   * Argument 10, directly after the accept transfer source.
   */
  private final Cancelable<RejectTransChatProcessor> rejectTransChatProcessorProvider;

  /**
   * Argument 11 in get(), create() and newInstance().
   */
  private final Cancelable<ReassignProcessor> reassignProcessorProvider;

  /**
   * Argument 12 in get(), create() and newInstance().
   */
  private final Cancelable<ForwardSupportProcessor> forwardSupportProcessorProvider;

  /**
   * Argument 13 in get(), create() and newInstance().
   */
  private final Cancelable<ChatQueueProcessor> chatQueueProcessorProvider;

  /**
   * Argument 14 in get(), create() and newInstance().
   */
  private final Cancelable<BotDeptChangeProcessor> botDeptChangeProcessorProvider;

  /**
   * Argument 15 in get(), create() and newInstance().
   */
  private final Cancelable<AddSupportRepProcessor> addSupportRepProcessorProvider;

  /**
   * Argument 16 in get(), create() and newInstance().
   */
  private final Cancelable<MediaProcessor> mediaProcessorProvider;

  /**
   * Argument 17 in get(), create() and newInstance().
   */
  private final Cancelable<DirectCallProcessor> directCallProcessorProvider;

  /**
   * Argument 18 in get(), create() and newInstance().
   */
  private final Cancelable<UpdateMonitorProcessor> updateMonitorProcessorProvider;

  /**
   * Argument 19 in get(), create() and newInstance().
   */
  private final Cancelable<ChatSummaryProcessor> chatSummaryProcessorProvider;

  /**
   * Argument 20, just before the last one.
   */
  private final Cancelable<RolePermissionsProcessor> rolePermissionsProcessorProvider;

  /**
   * Argument 21, the last one, so it is resolved last in get().
   */
  private final Cancelable<LiveReportsProcessor> liveReportsProcessorProvider;

  /**
   * Private, so create() is the only way to obtain a factory. No source is checked here, so a null
   * one fails with a NullPointerException only when get() calls it.
   */
  private CustomMessageDispatcher_Factory(
      Cancelable<NewChatProcessor> newChatProcessorProvider,
      Cancelable<EndSupportProcessor> endSupportProcessorProvider,
      Cancelable<LeaveSupportProcessor> leaveSupportProcessorProvider,
      Cancelable<PickupSupportProcessor> pickupSupportProcessorProvider,
      Cancelable<PickupCompletionProcessor> pickupCompletionProcessorProvider,
      Cancelable<MissedVisitorProcessor> missedVisitorProcessorProvider,
      Cancelable<TransChatProcessor> transChatProcessorProvider,
      Cancelable<TransferCompleteProcessor> transferCompleteProcessorProvider,
      Cancelable<AccTransChatProcessor> accTransChatProcessorProvider,
      Cancelable<RejectTransChatProcessor> rejectTransChatProcessorProvider,
      Cancelable<ReassignProcessor> reassignProcessorProvider,
      Cancelable<ForwardSupportProcessor> forwardSupportProcessorProvider,
      Cancelable<ChatQueueProcessor> chatQueueProcessorProvider,
      Cancelable<BotDeptChangeProcessor> botDeptChangeProcessorProvider,
      Cancelable<AddSupportRepProcessor> addSupportRepProcessorProvider,
      Cancelable<MediaProcessor> mediaProcessorProvider,
      Cancelable<DirectCallProcessor> directCallProcessorProvider,
      Cancelable<UpdateMonitorProcessor> updateMonitorProcessorProvider,
      Cancelable<ChatSummaryProcessor> chatSummaryProcessorProvider,
      Cancelable<RolePermissionsProcessor> rolePermissionsProcessorProvider,
      Cancelable<LiveReportsProcessor> liveReportsProcessorProvider) {
    // Each parameter is stored in the field of the same name with no wrapping, and no source is
    // asked for anything until get() runs.
    this.newChatProcessorProvider = newChatProcessorProvider;
    this.endSupportProcessorProvider = endSupportProcessorProvider;
    this.leaveSupportProcessorProvider = leaveSupportProcessorProvider;
    this.pickupSupportProcessorProvider = pickupSupportProcessorProvider;
    this.pickupCompletionProcessorProvider = pickupCompletionProcessorProvider;
    this.missedVisitorProcessorProvider = missedVisitorProcessorProvider;
    this.transChatProcessorProvider = transChatProcessorProvider;
    this.transferCompleteProcessorProvider = transferCompleteProcessorProvider;
    this.accTransChatProcessorProvider = accTransChatProcessorProvider;
    this.rejectTransChatProcessorProvider = rejectTransChatProcessorProvider;
    this.reassignProcessorProvider = reassignProcessorProvider;
    this.forwardSupportProcessorProvider = forwardSupportProcessorProvider;
    this.chatQueueProcessorProvider = chatQueueProcessorProvider;
    this.botDeptChangeProcessorProvider = botDeptChangeProcessorProvider;
    this.addSupportRepProcessorProvider = addSupportRepProcessorProvider;
    this.mediaProcessorProvider = mediaProcessorProvider;
    this.directCallProcessorProvider = directCallProcessorProvider;
    this.updateMonitorProcessorProvider = updateMonitorProcessorProvider;
    this.chatSummaryProcessorProvider = chatSummaryProcessorProvider;
    this.rolePermissionsProcessorProvider = rolePermissionsProcessorProvider;
    this.liveReportsProcessorProvider = liveReportsProcessorProvider;
  }

  /**
   * Resolves all 21 sources on every call, left to right as Java evaluates arguments, so the new
   * chat source is asked first and the live reports source last. Whether processors are fresh or
   * shared across dispatchers depends on each source's own get().
   */
  @Override
  public CustomMessageDispatcher get() {
    return newInstance(
        newChatProcessorProvider.get(),
        endSupportProcessorProvider.get(),
        leaveSupportProcessorProvider.get(),
        pickupSupportProcessorProvider.get(),
        pickupCompletionProcessorProvider.get(),
        missedVisitorProcessorProvider.get(),
        transChatProcessorProvider.get(),
        transferCompleteProcessorProvider.get(),
        accTransChatProcessorProvider.get(),
        rejectTransChatProcessorProvider.get(),
        reassignProcessorProvider.get(),
        forwardSupportProcessorProvider.get(),
        chatQueueProcessorProvider.get(),
        botDeptChangeProcessorProvider.get(),
        addSupportRepProcessorProvider.get(),
        mediaProcessorProvider.get(),
        directCallProcessorProvider.get(),
        updateMonitorProcessorProvider.get(),
        chatSummaryProcessorProvider.get(),
        rolePermissionsProcessorProvider.get(),
        liveReportsProcessorProvider.get());
  }

  /**
   * Static entry point that wraps the given sources in a new factory in the same parameter order;
   * it calls none of them.
   */
  public static CustomMessageDispatcher_Factory create(
      Cancelable<NewChatProcessor> newChatProcessorProvider,
      Cancelable<EndSupportProcessor> endSupportProcessorProvider,
      Cancelable<LeaveSupportProcessor> leaveSupportProcessorProvider,
      Cancelable<PickupSupportProcessor> pickupSupportProcessorProvider,
      Cancelable<PickupCompletionProcessor> pickupCompletionProcessorProvider,
      Cancelable<MissedVisitorProcessor> missedVisitorProcessorProvider,
      Cancelable<TransChatProcessor> transChatProcessorProvider,
      Cancelable<TransferCompleteProcessor> transferCompleteProcessorProvider,
      Cancelable<AccTransChatProcessor> accTransChatProcessorProvider,
      Cancelable<RejectTransChatProcessor> rejectTransChatProcessorProvider,
      Cancelable<ReassignProcessor> reassignProcessorProvider,
      Cancelable<ForwardSupportProcessor> forwardSupportProcessorProvider,
      Cancelable<ChatQueueProcessor> chatQueueProcessorProvider,
      Cancelable<BotDeptChangeProcessor> botDeptChangeProcessorProvider,
      Cancelable<AddSupportRepProcessor> addSupportRepProcessorProvider,
      Cancelable<MediaProcessor> mediaProcessorProvider,
      Cancelable<DirectCallProcessor> directCallProcessorProvider,
      Cancelable<UpdateMonitorProcessor> updateMonitorProcessorProvider,
      Cancelable<ChatSummaryProcessor> chatSummaryProcessorProvider,
      Cancelable<RolePermissionsProcessor> rolePermissionsProcessorProvider,
      Cancelable<LiveReportsProcessor> liveReportsProcessorProvider) {
    return new CustomMessageDispatcher_Factory(
        newChatProcessorProvider,
        endSupportProcessorProvider,
        leaveSupportProcessorProvider,
        pickupSupportProcessorProvider,
        pickupCompletionProcessorProvider,
        missedVisitorProcessorProvider,
        transChatProcessorProvider,
        transferCompleteProcessorProvider,
        accTransChatProcessorProvider,
        rejectTransChatProcessorProvider,
        reassignProcessorProvider,
        forwardSupportProcessorProvider,
        chatQueueProcessorProvider,
        botDeptChangeProcessorProvider,
        addSupportRepProcessorProvider,
        mediaProcessorProvider,
        directCallProcessorProvider,
        updateMonitorProcessorProvider,
        chatSummaryProcessorProvider,
        rolePermissionsProcessorProvider,
        liveReportsProcessorProvider);
  }

  /** Proxies {@link CustomMessageDispatcher#CustomMessageDispatcher} */
  public static CustomMessageDispatcher newInstance(
      NewChatProcessor newChatProcessor,
      EndSupportProcessor endSupportProcessor,
      LeaveSupportProcessor leaveSupportProcessor,
      PickupSupportProcessor pickupSupportProcessor,
      PickupCompletionProcessor pickupCompletionProcessor,
      MissedVisitorProcessor missedVisitorProcessor,
      TransChatProcessor transChatProcessor,
      TransferCompleteProcessor transferCompleteProcessor,
      AccTransChatProcessor accTransChatProcessor,
      RejectTransChatProcessor rejectTransChatProcessor,
      ReassignProcessor reassignProcessor,
      ForwardSupportProcessor forwardSupportProcessor,
      ChatQueueProcessor chatQueueProcessor,
      BotDeptChangeProcessor botDeptChangeProcessor,
      AddSupportRepProcessor addSupportRepProcessor,
      MediaProcessor mediaProcessor,
      DirectCallProcessor directCallProcessor,
      UpdateMonitorProcessor updateMonitorProcessor,
      ChatSummaryProcessor chatSummaryProcessor,
      RolePermissionsProcessor rolePermissionsProcessor,
      LiveReportsProcessor liveReportsProcessor) {
    // Hands the processors, unchanged and in order, to the dispatcher constructor and returns the
    // new instance. Because each of the 21 parameters has a distinct type, a position mismatch
    // with that constructor shows up as a compile error rather than a swapped processor.
    return new CustomMessageDispatcher(
        newChatProcessor,
        endSupportProcessor,
        leaveSupportProcessor,
        pickupSupportProcessor,
        pickupCompletionProcessor,
        missedVisitorProcessor,
        transChatProcessor,
        transferCompleteProcessor,
        accTransChatProcessor,
        rejectTransChatProcessor,
        reassignProcessor,
        forwardSupportProcessor,
        chatQueueProcessor,
        botDeptChangeProcessor,
        addSupportRepProcessor,
        mediaProcessor,
        directCallProcessor,
        updateMonitorProcessor,
        chatSummaryProcessor,
        rolePermissionsProcessor,
        liveReportsProcessor);
  }
}
