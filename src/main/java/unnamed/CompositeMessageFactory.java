/*
 * Routes each message type to the first factory in the array that supports it, in array order.
 * isSupported is true if any factory accepts the type. create throws UnsupportedOperationException
 * when none does, so call isSupported first if a miss must not throw.
 */
package unnamed;

public final class CompositeMessageFactory implements MessageFactory {
  /**
   * Must be assigned before either method runs; a null array throws NullPointerException when it
   * is iterated.
   */
  public MessageFactory[] factories;

  @Override
  public boolean isSupported(Class messageType) {
    for (MessageFactory factory : factories) {
      if (factory.isSupported(messageType)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public mdc create(Class messageType) {
    for (MessageFactory factory : factories) {
      if (factory.isSupported(messageType)) {
        return factory.create(messageType);
      }
    }
    throw new UnsupportedOperationException(
        "No factory is available for message type: " + messageType.getName());
  }
}
