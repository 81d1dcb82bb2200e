/*
 * Two implementation modes with stable integer ids, 0 and 1, converted with getId and fromId.
 */
package unnamed;

public enum ImplementationMode {
  PERFORMANCE(0),
  COMPATIBLE(1);

  private final int mId;

  ImplementationMode(int id) {
    mId = id;
  }

  public static ImplementationMode fromId(int id) {
    for (ImplementationMode mode : ImplementationMode.values()) {
      if (mode.mId == id) {
        return mode;
      }
    }
    // Any id other than 0 or 1, such as 2, ends the scan with this exception.
    throw new IllegalArgumentException("Unknown implementation mode id " + id);
  }

  public int getId() {
    return mId;
  }
}
