/*
 * Stateless work result: any two instances are equal, all share the hash of the class name, and
 * each prints as Retry.
 */
package unnamed;

public final class RetryState extends WorkResult {
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (getClass() == object.getClass()) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return RetryState.class.getName().hashCode();
  }

  @Override
  public String toString() {
    return "Retry";
  }
}
