/*
 * Factory that returns a new ConversationsViewModelHolder on each call, whose sender comes from
 * AcknowledgementSender.create().
 */
package unnamed

object SessionStoreFactory : Function0<ConversationsViewModelHolder> {
  override fun invoke(): ConversationsViewModelHolder =
      ConversationsViewModelHolder(
          sender = AcknowledgementSender.create()
      )
}
