/*
 * Wraps a MessageModel in a BaseDescriptor and records a mode number, but neither method's result
 * depends on that mode.
 */
package unnamed;

public final class ModeDelegate extends BaseDescriptor implements Copyable {
  public final int mode;

  public ModeDelegate(MessageModel messageModel, int i) {
    super(messageModel);
    this.mode = i;
  }

  @Override
  public final MessageModel getDelegate() {
    // All six branches return the inherited instance field.
    switch (this.mode) {
      case 0:
        return this.instance;
      case 1:
        return this.instance;
      case 2:
        return this.instance;
      case 3:
        return this.instance;
      case 4:
        return this.instance;
      default:
        return this.instance;
    }
  }

  @Override
  public final Object clone() {
    // All six branches return duplicate().
    switch (this.mode) {
      case 0:
        return duplicate();
      case 1:
        return duplicate();
      case 2:
        return duplicate();
      case 3:
        return duplicate();
      case 4:
        return duplicate();
      default:
        return duplicate();
    }
  }
}
